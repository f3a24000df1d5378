// Stand-in for the framework's base dialog (library not available): an Android Dialog bound to an Activity.
package com.fanwe.lib.dialog.impl;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

public class SDDialogBase extends Dialog {
    public SDDialogBase(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
