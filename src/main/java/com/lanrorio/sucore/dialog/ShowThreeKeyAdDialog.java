/*
 * Shows a centred, full-width ad dialog whose picture is loaded from a URL with Glide, through one
 * shared instance of the class. Callers set the listener and image URL first, then call
 * showBuyKeyDialog or create. Each call closes any dialog still held before building a new one.
 * Tapping the picture passes the open dialog to the listener's buy method, which decides whether
 * to close it.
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
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ShowThreeKeyAdDialog {
    /**
     * Start time in the SystemClock.elapsedRealtime base (ms since boot); showBuyKeyDialog returns
     * early while less than 500 ms have passed since this value.
     */
    private float clickTiem = 0L;


    /**
     * The dialog currently held; dismiss sets it back to null, so each show builds a fresh one.
     */
    private Dialog tipDialog;

    private static ShowThreeKeyAdDialog instace;

    private String imgUrl;

    /**
     * Creates the shared instance lazily; the second null check inside the class lock stops two
     * threads that race on the first call from each creating one.
     */
    public static ShowThreeKeyAdDialog getInstace() {
        if (instace == null) {
            synchronized (ShowThreeKeyAdDialog.class) {
                if (instace == null) {
                    instace = new ShowThreeKeyAdDialog();
                }
            }
        }
        return instace;
    }

    /**
     * May stay null, in which case picture taps do nothing.
     */
    private IBuyThreeKeyDialogListener listener = null;

    public void setListener(IBuyThreeKeyDialogListener listener) {
        this.listener = listener;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * dismiss runs before the time guard, so even a call that the guard rejects still closes the
     * previous dialog.
     */
    public void showBuyKeyDialog(Context context) {
        dismiss();
        if ((SystemClock.elapsedRealtime() - clickTiem) < 500l) {
            return;
        }
        tipDialog = new AlertDialog.Builder(context).create();
        tipDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.ad_dialog_view, null);
        ImageView iv_ad = view.findViewById(R.id.iv_ad);

        RequestOptions options = new RequestOptions();
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(iv_ad);

        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog is handed over without being dismissed; it stays open unless the
                    // listener closes it.
                    listener.buy(tipDialog);
                }
            }
        });

        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tipDialog.getWindow().setGravity(Gravity.CENTER);
        // setContentView is called after show(), so the inflated view replaces the standard alert
        // layout installed when the dialog is first shown.
        tipDialog.show();
        tipDialog.setCancelable(true);
        tipDialog.setContentView(view);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        // Factor 1 gives the full display width in pixels; for example, a 1080 px wide display
        // gives lp.width 1080.
        lp.width = (int) (display.getWidth() * 1);
        tipDialog.getWindow().setAttributes(lp);
    }

    /**
     * Does nothing when no dialog is held; otherwise clears the reference even if the dialog was
     * already hidden.
     */
    public void dismiss() {
        if (tipDialog != null) {
            if (tipDialog.isShowing())
                tipDialog.dismiss();
            tipDialog = null;
        }
    }


    public void create(Context context) {
        showBuyKeyDialog(context);
    }

    /**
     * Values -1 and -2 (the MATCH_PARENT and WRAP_CONTENT constants) pass through unchanged, and
     * other sizes are treated as dp; for example, width 300 becomes SizeUtils.dp2px(300). The
     * translucent status flag is set only for bottom gravity with a fixed height.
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


    /**
     * buy receives the open dialog when the ad picture is tapped.
     */
    public interface IBuyThreeKeyDialogListener {
        void buy(Dialog dialog);

        void cancel(Dialog dialog);
    }
}
