/*
 * Shows a centered two-button prompt from the improve-info layout and reports the choice through
 * an IDialogClickListener. Callers typically chain
 * getInstace().setOnDialogClickListener(listener).create(context). Each show closes any held
 * dialog, then builds a new one unless the user cancelled less than 500 ms earlier. Both buttons
 * close the dialog before notifying the listener, so the callback runs with the dialog already
 * closed.
 */
package com.lanrorio.sucore.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.utils.SizeUtils;

public class ImproveInformationDialog {
    /**
     * Double-checked lazy singleton, so the listener and the current dialog are shared by every
     * caller.
     */
    private static ImproveInformationDialog instace = null;
    public static ImproveInformationDialog getInstace() {
        if (instace == null) {
            synchronized (ImproveInformationDialog.class) {
                if (instace == null) {
                    instace = new ImproveInformationDialog();
                }
            }
        }
        return instace;
    }
    private Dialog tipDialog;
    /**
     * Set only by the cancel button and compared against the current elapsed time on each show.
     */
    private float clickTiem = 0;
    public void showConnectDialog(final Context mContext) {
        // Dismissing first means a throttled call still removes the old dialog.
        dismiss();
        if (SystemClock.elapsedRealtime() - clickTiem < 500) {
            return;
        }
        tipDialog = new AlertDialog.Builder(mContext).create();
        tipDialog.setCanceledOnTouchOutside(false);
        View dView = LayoutInflater.from(mContext).inflate(R.layout.dialog_improve_info, null);
        TextView tv_cancel = (TextView) dView.findViewById(R.id.tv_sava_dialog_cancel);
        TextView tv_confirm = (TextView) dView.findViewById(R.id.tv_sava_dialog_confirg);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: cancel at 20,000 ms, then a show at 20,200 ms gives 200 < 500, so no
                // dialog is built.
                clickTiem = SystemClock.elapsedRealtime();
                tipDialog.dismiss();
                if (listener != null) {
                    // Notified after the dialog is closed; without a listener the button only
                    // closes it.
                    listener.cancelClick();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm records no click time, so a show right after confirming is not
                // throttled.
                tipDialog.dismiss();
                if (listener != null) {
                    listener.sureClick();
                }
            }
        });
        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tipDialog.show();
        tipDialog.setCancelable(false);
        // Set after show() so the custom view replaces the content AlertDialog installs when first
        // shown.
        tipDialog.setContentView(dView);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        // 0.9 of the display width truncated to an int, e.g. 720 gives 648.
        lp.width = (int) (display.getWidth() * 0.9);
        tipDialog.getWindow().setAttributes(lp);
    }
    public void dismiss() {
        if (tipDialog != null) {
            if(tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
    }

    public interface IDialogClickListener {
        void sureClick();
        void cancelClick();
    }
    private IDialogClickListener listener;
    /**
     * Returns this so create can be chained; the listener stays for every later show until
     * replaced.
     */
    public ImproveInformationDialog setOnDialogClickListener(IDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void create(Context mContext) {
        showConnectDialog(mContext);
    }

    /**
     * Keeps -1 and -2 as layout constants and converts other sizes and y through SizeUtils.dp2px
     * into the window's attributes.
     */
    protected void setLayoutParams(Window window, int gravity, int w, int h, int x, int y) {
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        wl.width = (w != -2 && w != -1) ? SizeUtils.dp2px(w) : w;
        wl.height = (h != -2 && h != -1) ? SizeUtils.dp2px(h) : h;
        wl.y = SizeUtils.dp2px(y);
        if (gravity == Gravity.BOTTOM && h != -2 && h != -1) { //当高为非全屏且dialog显示在底部时，设置半透明状态栏
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
