/*
 * Adds nothing to SDDialogConfirm: its single constructor passes the Activity straight to super.
 */
package com.lanrorio.dialog.common;

import android.app.Activity;

import com.fanwe.lib.dialog.impl.SDDialogConfirm;

public class AppDialogConfirm extends SDDialogConfirm
{
    public AppDialogConfirm(Activity activity)
    {
        super(activity);
    }
}
