/*
 * Read-only login response. first_login and new_level are ints rather than booleans, so readers
 * test them as numbers, and 0 is the default when unset.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * Answer of the live login: the live user and whether this is the first login or a new level.
 */
@SuppressWarnings("serial")
public class App_do_loginActModel extends BaseActModel {

    private UserModel user_info;
    private int first_login;
    private int new_level;

    public UserModel getUser_info() {
        return user_info;
    }

    public int getFirst_login() {
        return first_login;
    }

    public int getNew_level() {
        return new_level;
    }
}
