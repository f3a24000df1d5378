/*
 * Read-only response whose has_focus is an int flag that defaults to 0 when never set.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * Answer of a follow toggle: has_focus 1 when the user is now followed.
 */
@SuppressWarnings("serial")
public class App_followActModel extends BaseActModel {

    private int has_focus;

    public int getHas_focus() {
        return has_focus;
    }
}
