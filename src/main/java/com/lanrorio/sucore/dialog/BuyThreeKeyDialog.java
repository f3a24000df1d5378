/*
 * Shows a bottom-anchored, full-width purchase dialog from the three-key layout through one shared
 * instance. Callers register an IBuyKeyDialogListener and then call showBuyKeyDialog or create.
 * Each show first closes any dialog still held, then builds a new AlertDialog. Its buy area passes
 * that dialog to the listener, and its close icon calls dismiss. No text is set from code, so the
 * inflated layout's texts are what appears.
 */
package com.lanrorio.sucore.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanrorio.R;
import com.lanrorio.utils.SizeUtils;

/**
 * 公共dialog弹窗，可以自定义
 */
public class BuyThreeKeyDialog {
    /**
     * Built lazily with double-checked locking, so all callers share one object, its listener and
     * its current dialog.
     */
    private static BuyThreeKeyDialog instace = null;
    public static BuyThreeKeyDialog getInstace() {
        if (instace == null) {
            synchronized (BuyThreeKeyDialog.class) {
                if (instace == null) {
                    instace = new BuyThreeKeyDialog();
                }
            }
        }
        return instace;
    }
    /**
     * Elapsed-realtime timestamp in milliseconds that the 500 ms show guard compares against.
     */
    private float clickTiem = 0;
    private Dialog tipDialog;

    public void showBuyKeyDialog(final Context mContext) {
        // The held dialog is closed before the guard, so a throttled call still leaves nothing
        // showing.
        dismiss();
        if (SystemClock.elapsedRealtime() - clickTiem < 500) {
            return;
        }
        tipDialog = new AlertDialog.Builder(mContext).create();
        tipDialog.setCanceledOnTouchOutside(false);
        View dView = LayoutInflater.from(mContext).inflate(R.layout.buy_three_key_dialog_layout, null);
        RelativeLayout rlBuyKey = (RelativeLayout) dView.findViewById(R.id.rlBuyKey);
        AppCompatTextView actvTitle = (AppCompatTextView) dView.findViewById(R.id.actvTitle);
        AppCompatTextView tvValidityPeriod = (AppCompatTextView) dView.findViewById(R.id.tvValidityPeriod);
        AppCompatTextView tvPublicationsNum = (AppCompatTextView) dView.findViewById(R.id.tvPublicationsNum);
        AppCompatTextView tvNeeding = (AppCompatTextView) dView.findViewById(R.id.tvNeeding);
        rlBuyKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Hands over the dialog held at click time; the listener decides whether to
                    // close it.
                    listener.buy(tipDialog);
                }
            }
        });
        ImageView acivClose = (ImageView) dView.findViewById(R.id.acivClose);
        acivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Bottom gravity plus a transparent background make the layout sit as a sheet along the
        // lower screen edge.
        tipDialog.getWindow().setGravity(Gravity.BOTTOM);
        tipDialog.show();
        tipDialog.setCancelable(false);
        // Set after show() so the inflated view replaces the content AlertDialog installs on first
        // show.
        tipDialog.setContentView(dView);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        // Full display width, e.g. 720 px gives lp.width 720.
        lp.width = (int) (display.getWidth() * 1);
        tipDialog.getWindow().setAttributes(lp);
    }
    /**
     * Closes the held dialog only if it is showing, then clears the field so the next show starts
     * fresh.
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
        showBuyKeyDialog(mContext);
    }
    /**
     * -1 and -2 keep their MATCH_PARENT and WRAP_CONTENT meaning; other sizes and y go through
     * SizeUtils.dp2px before being written into the window's attributes.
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
    public interface IBuyKeyDialogListener {
        void buy(Dialog dialog);
        void cancel(Dialog dialog);
    }
    private IBuyKeyDialogListener listener = null;
    public void setListener(IBuyKeyDialogListener listener) {
        this.listener = listener;
    }
}
