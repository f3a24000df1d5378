/*
 * Fields have no setters, so list stays null and page stays 0 until a parser fills them; check
 * list before iterating.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

import java.util.List;

/**
 * One page of a follow or fans list.
 */
@SuppressWarnings("serial")
public class App_focus_follow_ActModel extends BaseActModel {

    private int page;
    private List<UserModel> list;

    public int getPage() {
        return page;
    }

    public List<UserModel> getList() {
        return list;
    }
}
