/*
 * Adds nothing to SDDialogProgress: its single constructor passes the Activity straight to super.
 */
package com.lanrorio.dialog.common;

import android.app.Activity;

import com.fanwe.lib.dialog.impl.SDDialogProgress;

public class AppDialogProgress extends SDDialogProgress
{
    public AppDialogProgress(Activity activity)
    {
        super(activity);
    }
}
