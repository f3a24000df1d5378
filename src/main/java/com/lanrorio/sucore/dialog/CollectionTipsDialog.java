/*
 * Shows a centered confirmation dialog carrying a text message, with cancel and confirm buttons.
 * The dialog is owned by one shared instance. Callers set the message with setContent and then
 * call showConnectDialog or create. Cancel closes the dialog and starts a 500 ms window during
 * which new show requests are ignored. Confirm closes the dialog and opens NewEarningsActivity
 * from the context given to the show call.
 */
package com.lanrorio.sucore.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.sucore.activity.NewEarningsActivity;
import com.lanrorio.utils.SizeUtils;
import com.lanrorio.utils.StringUtil;

public class CollectionTipsDialog {
    /**
     * Double-checked lazy singleton, so the content string and the current dialog are shared by
     * every caller.
     */
    private static CollectionTipsDialog instace = null;
    public static CollectionTipsDialog getInstace() {
        if (instace == null) {
            synchronized (CollectionTipsDialog.class) {
                if (instace == null) {
                    instace = new CollectionTipsDialog();
                }
            }
        }
        return instace;
    }
    /**
     * Set only by the cancel button; a show within 500 ms of it is skipped.
     */
    private float clickTiem = 0;
    private Dialog tipDialog;
    private String content = "";
    public void setContent(String content) {
        this.content = content;
    }
    /**
     * Any held dialog is closed first, then the 500 ms guard may stop the new one from being
     * built.
     */
    public void showConnectDialog(final Context mContext) {
        dismiss();
        if (SystemClock.elapsedRealtime() - clickTiem < 500) {
            return;
        }
        tipDialog = new AlertDialog.Builder(mContext).create();
        tipDialog.setCanceledOnTouchOutside(false);
        View dView = LayoutInflater.from(mContext).inflate(R.layout.dialog_charge_account, null);
        TextView tv_cancel = (TextView) dView.findViewById(R.id.tv_sava_dialog_cancel);
        TextView tv_confirm = (TextView) dView.findViewById(R.id.tv_sava_dialog_confirg);
        AppCompatTextView actvContent = (AppCompatTextView) dView.findViewById(R.id.actvContent);
        // The text stored by setContent is shown after StringUtil.toDBC, so setContent must be
        // called before showing.
        actvContent.setText(StringUtil.toDBC(content));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: cancel at 10,000 ms, then a show at 10,300 ms gives 300 < 500 and
                // returns with nothing shown. The field keeps the closed dialog until dismiss()
                // next clears it.
                clickTiem = SystemClock.elapsedRealtime();
                tipDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the activity starts; confirm records no click time, so
                // the next show is not throttled.
                tipDialog.dismiss();
                Intent i = new Intent(mContext, NewEarningsActivity.class);
                mContext.startActivity(i);
            }
        });
        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tipDialog.show();
        tipDialog.setCancelable(false);
        // Called after show() so the custom view replaces the content AlertDialog sets up on first
        // show.
        tipDialog.setContentView(dView);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        // Ninety percent of the display width, truncated by the int cast: 1080 gives 972, and 1081
        // gives 972.9, cut to 972.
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
    public void create(Context mContext) {
        showConnectDialog(mContext);
    }
    /**
     * Sizes of -1 and -2 keep their layout meaning; other sizes and y are converted through
     * SizeUtils.dp2px in the window's attributes.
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
