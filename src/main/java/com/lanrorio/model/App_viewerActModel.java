/*
 * Exposes a user list read-only; getList() hands back the stored list itself, which is null rather
 * than empty when never filled.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

import java.util.List;

/**
 * The viewers of a live room.
 */
@SuppressWarnings("serial")
public class App_viewerActModel extends BaseActModel {

    private List<UserModel> list;

    public List<UserModel> getList() {
        return list;
    }
}
