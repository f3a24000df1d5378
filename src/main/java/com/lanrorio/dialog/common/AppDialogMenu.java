/*
 * Adds nothing to CustomDialogMenu: its constructor only forwards the Activity to super.
 */
package com.lanrorio.dialog.common;

import android.app.Activity;

import com.belderex.dynamic.view.CustomDialogMenu;

public class AppDialogMenu extends CustomDialogMenu
{

    public AppDialogMenu(Activity activity) {
        super(activity);
    }
}
