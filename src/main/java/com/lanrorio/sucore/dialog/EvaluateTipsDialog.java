/*
 * Shows a centered notice dialog whose confirm action depends on a type string matched against
 * JPushType codes. Callers set the content and type on the shared instance, then call
 * showConnectDialog or create. Cancel closes the dialog and throttles new shows for 500 ms.
 * Confirm closes it and then opens the comment screen, opens NewEarningsActivity, posts a
 * JumpSprayOrderEvent on the default EventBus, or does nothing further, depending on the type.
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
import com.lanrorio.activity.RepariCommentActivity;
import com.lanrorio.event.JumpSprayOrderEvent;
import com.lanrorio.sucore.activity.NewEarningsActivity;
import com.lanrorio.sucore.constants.JPushType;
import com.lanrorio.utils.SizeUtils;
import com.lanrorio.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class EvaluateTipsDialog {
    /**
     * Lazily created single instance; content, type and the current dialog are shared across all
     * callers.
     */
    private static EvaluateTipsDialog instace = null;
    public static EvaluateTipsDialog getInstace() {
        if (instace == null) {
            synchronized (EvaluateTipsDialog.class) {
                if (instace == null) {
                    instace = new EvaluateTipsDialog();
                }
            }
        }
        return instace;
    }
    private float clickTiem = 0;
    private Dialog tipDialog;
    private String content = "";
    public void setContent(String content) {
        this.content = content;
    }
    /**
     * Read when confirm is tapped, not when the dialog is built, so a later setType changes the
     * action of a dialog already on screen.
     */
    private String type = "";
    public void setType(String type) {
        this.type = type;
    }
    public void showConnectDialog(final Context mContext) {
        // Any held dialog is closed before the 500 ms guard, so a throttled call still leaves no
        // dialog.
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
        // Content passes through StringUtil.toDBC before display.
        actvContent.setText(StringUtil.toDBC(content));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording the cancel time makes a show within 500 ms return early, e.g. cancel
                // at 5,000 ms and a show at 5,499 ms gives 499 < 500.
                clickTiem = SystemClock.elapsedRealtime();
                tipDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first on every type, including types that match no branch.
                tipDialog.dismiss();
                // Either of the two evaluate codes leads to the comment screen; a null type throws
                // here because equals is called on it.
                if (type.equals(JPushType.JPUSH_CODE_CLOSED_LOOP_ORDER_EVALUATE.getTYPE()) || type.equals(JPushType.JPUSH_CODE_EVALUATE_ORDER.getTYPE())) {
                    Intent i = new Intent(mContext, RepariCommentActivity.class);
                    mContext.startActivity(i);
                } else if (type.equals(JPushType.JPUSH_CODE_MONEY_ORDER.getTYPE())) {
                    Intent i = new Intent(mContext, NewEarningsActivity.class);
                    mContext.startActivity(i);
                } else if (type.equals(JPushType.JPUSH_CODE_CANCEL_ORDER.getTYPE())) {
                    // Instead of starting an activity, this branch posts a
                    // JumpSprayOrderEvent(true) on the default EventBus, so it only has an effect
                    // if a subscriber is registered.
                    EventBus.getDefault().post(new JumpSprayOrderEvent(true));
                }
            }
        });
        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tipDialog.show();
        tipDialog.setCancelable(false);
        tipDialog.setContentView(dView);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        // The int cast truncates: a 1080 px display gives 972, and 1081 gives 972.9, cut to 972.
        lp.width = (int) (display.getWidth() * 0.9);
        tipDialog.getWindow().setAttributes(lp);
    }
    /**
     * Hides the dialog if it is showing and clears the field; calling it with nothing held does
     * nothing.
     */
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
     * -1 and -2 keep their MATCH_PARENT and WRAP_CONTENT meaning; other width, height and y values
     * go through SizeUtils.dp2px.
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
