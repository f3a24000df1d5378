/*
 * Plain Dialog created on the given activity, with no behavior of its own.
 */
package com.belderex.dynamic.view;

import android.app.Activity;
import android.app.Dialog;

/**
 * Base of the app's menu dialogs.
 */
public class CustomDialogMenu extends Dialog {

    public CustomDialogMenu(Activity activity) {
        super(activity);
    }
}
