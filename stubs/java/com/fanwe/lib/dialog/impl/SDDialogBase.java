// Stand-in for the framework's base dialog (library not available): an Android Dialog bound to an Activity that can show at the centre or bottom.
package com.fanwe.lib.dialog.impl;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class SDDialogBase extends Dialog {
    public SDDialogBase(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showCenter() {
        showAt(Gravity.CENTER);
    }

    public void showBottom() {
        showAt(Gravity.BOTTOM);
    }

    private void showAt(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }
}
