/*
 * Shows a bottom-anchored, full-width purchase dialog built from a custom layout. A single shared
 * instance holds the dialog. Callers first set the title, validity period, publications count and
 * needing text, register an IBuyKeyDialogListener, and then call showBuyKeyDialog or create. The
 * strings and the listener stay on the shared instance and are reused by every later show. Each
 * show closes any dialog still held, then builds a new AlertDialog whose buy area hands that
 * dialog to the listener and whose close icon calls dismiss.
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
public class BuyKeyDialog {
    /**
     * Built lazily with double-checked locking on the class, so every caller gets the same object
     * and shares its strings, listener and current dialog.
     */
    private static BuyKeyDialog instace = null;
    public static BuyKeyDialog getInstace() {
        if (instace == null) {
            synchronized (BuyKeyDialog.class) {
                if (instace == null) {
                    instace = new BuyKeyDialog();
                }
            }
        }
        return instace;
    }
    /**
     * Elapsed-realtime timestamp in milliseconds; a show requested less than 500 ms after it
     * returns without building a dialog.
     */
    private float clickTiem = 0;
    private Dialog tipDialog;
    private String validityPeriod = "";
    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }
    private String title = "";
    public void setTitle(String title) {
        this.title = title;
    }
    private String publicationsNum = "";
    public void setPublicationsNum(String publicationsNum) {
        this.publicationsNum = publicationsNum;
    }
    private String needing = "";
    public void setNeeding(String needing) {
        this.needing = needing;
    }
    public void showBuyKeyDialog(final Context mContext) {
        // Closing the held dialog comes before the 500 ms guard, so even a skipped call leaves no
        // old dialog on screen.
        dismiss();
        if (SystemClock.elapsedRealtime() - clickTiem < 500) {
            return;
        }
        tipDialog = new AlertDialog.Builder(mContext).create();
        tipDialog.setCanceledOnTouchOutside(false);
        View dView = LayoutInflater.from(mContext).inflate(R.layout.dialog_used_car_buy_key, null);
        RelativeLayout rlBuyKey = (RelativeLayout) dView.findViewById(R.id.rlBuyKey);
        AppCompatTextView actvTitle = (AppCompatTextView) dView.findViewById(R.id.actvTitle);
        AppCompatTextView tvValidityPeriod = (AppCompatTextView) dView.findViewById(R.id.tvValidityPeriod);
        AppCompatTextView tvPublicationsNum = (AppCompatTextView) dView.findViewById(R.id.tvPublicationsNum);
        AppCompatTextView tvNeeding = (AppCompatTextView) dView.findViewById(R.id.tvNeeding);
        // All four texts are written only when title is non-empty; otherwise the layout's own
        // texts stay. A null title throws here because isEmpty is called on it.
        if (!title.isEmpty()) {
            actvTitle.setText(title);
            tvValidityPeriod.setText(validityPeriod);
            tvPublicationsNum.setText(publicationsNum);
            tvNeeding.setText(needing);
        }
        rlBuyKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the dialog held at click time; closing it is left to the listener.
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
        // The transparent background lets the layout's own shape show, and bottom gravity anchors
        // the window to the lower screen edge.
        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tipDialog.getWindow().setGravity(Gravity.BOTTOM);
        tipDialog.show();
        tipDialog.setCancelable(false);
        // The content is set after show(), so the inflated view replaces the content AlertDialog
        // installs when first shown.
        tipDialog.setContentView(dView);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        // A factor of 1 gives the full display width, e.g. a 1080 px wide display gives lp.width
        // 1080.
        lp.width = (int) (display.getWidth() * 1);
        tipDialog.getWindow().setAttributes(lp);
    }
    /**
     * Hides the held dialog if it is still showing and drops the reference; with nothing held it
     * does nothing.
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
     * Width and height values of -1 and -2 (MATCH_PARENT and WRAP_CONTENT) pass through unchanged;
     * any other value, like y, is passed through SizeUtils.dp2px. The window's attributes object
     * is modified in place.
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
