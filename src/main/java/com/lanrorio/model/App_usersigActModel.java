/*
 * Exposes the signature string read-only; nothing here assigns it, so getUsersig() returns null
 * until the field is filled reflectively.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * The IM signature the live server issued for the logged-in user.
 */
@SuppressWarnings("serial")
public class App_usersigActModel extends BaseActModel {

    private String usersig;

    public String getUsersig() {
        return usersig;
    }
}
