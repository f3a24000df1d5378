/*
 * Shows a tips dialog at 90% of the screen width, through one shared instance of the class. The
 * dialog closes only through its own close control, because outside touches and the back key are
 * both disabled. Tapping that control records the close time in clickTiem. A later show request
 * arriving within 500 ms of that time is then ignored.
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
import android.widget.RelativeLayout;

import com.lanrorio.R;
import com.lanrorio.utils.SizeUtils;

public class UsedCarCallPhoneDialog {
    /**
     * Set only when the close control is tapped; showUsedCarCallPhoneDialog compares the current
     * time with it.
     */
    private float clickTiem = 0L;
    private Dialog tipDialog;

    private static UsedCarCallPhoneDialog instace;

    private String content = "";

    /**
     * Lazy creation, with a re-check under the class lock, so concurrent first calls yield one
     * instance.
     */
    public static UsedCarCallPhoneDialog getInstace() {
        if (instace == null) {
            synchronized (UsedCarCallPhoneDialog.class) {
                if (instace == null) {
                    instace = new UsedCarCallPhoneDialog();
                }
            }
        }
        return instace;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void showUsedCarCallPhoneDialog(Context context) {
        // dismiss runs before the guard: a dialog still held is closed even when the call then
        // returns early.
        dismiss();
        // Don't reopen within 500 ms of the last close
        if ((SystemClock.elapsedRealtime() - clickTiem) < 500l) {
            return;
        }

        // Example: if the control was tapped at 10000 ms, a call at 10300 ms gives 300 < 500 and
        // shows nothing, while a call at 10600 ms reaches this point.
        tipDialog = new AlertDialog.Builder(context).create();
        tipDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_used_car_call_phone_tips, null);

        RelativeLayout tvcancle = (RelativeLayout) view.findViewById(R.id.tvcancle);

        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTiem = SystemClock.elapsedRealtime();
                // Calls the dialog's own dismiss, not this class's, so tipDialog keeps pointing at
                // the hidden dialog until the next show or dismiss() clears it.
                tipDialog.dismiss();
            }
        });

        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tipDialog.show();
        tipDialog.setCancelable(false);
        tipDialog.setContentView(view);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        // For example, a 1080 px wide display gives lp.width = 972.
        lp.width = (int) (display.getWidth() * 0.9);
        tipDialog.getWindow().setAttributes(lp);
    }

    /**
     * A no-op when nothing is held, and it clears the reference whether or not the dialog was
     * visible.
     */
    public void dismiss() {
        if (tipDialog != null) {
            if (tipDialog.isShowing())
                tipDialog.dismiss();
            tipDialog = null;
        }
    }


    public void create(Context context) {
        showUsedCarCallPhoneDialog(context);
    }

    /**
     * Sizes of -1 and -2 pass through unchanged, and others are converted from dp. The translucent
     * status flag applies only to bottom gravity with a fixed height.
     */
    protected void setLayoutParams(Window window, int gravity, int width, int height, int x, int y) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width == -2 || width == -1 ? width : SizeUtils.dp2px(width);
        params.height = height == -2 || height == -1 ? height : SizeUtils.dp2px(height);
        params.y = SizeUtils.dp2px(y);
        if (gravity == Gravity.BOTTOM) {
            if (height != -2 && height != -1) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

}
