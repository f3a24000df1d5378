// Stand-in for the framework's confirm-dialog interface (library not available): the button callback.
package com.fanwe.lib.dialog;

import android.view.View;

import com.fanwe.lib.dialog.impl.SDDialogBase;

public interface ISDDialogConfirm {
    interface Callback {
        void onClickCancel(View v, SDDialogBase dialog);

        void onClickConfirm(View v, SDDialogBase dialog);
    }
}
