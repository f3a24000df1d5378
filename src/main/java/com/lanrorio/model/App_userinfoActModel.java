/*
 * Exposes one UserModel read-only; nothing here assigns it, so getUser() returns null until the
 * field is filled reflectively.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * The logged-in user's own live profile.
 */
@SuppressWarnings("serial")
public class App_userinfoActModel extends BaseActModel {

    private UserModel user;

    public UserModel getUser() {
        return user;
    }
}
