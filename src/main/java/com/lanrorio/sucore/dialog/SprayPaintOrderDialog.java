/*
 * Shows a bottom-anchored, full-width dialog describing one spray-paint order, through one shared
 * instance of the class. setEntity must be called before showConnectDialog, which reads the entity
 * without a null check. The dialog fills its labels from the entity and loads the product picture
 * with a centre crop and rounded corners. Its button closes the dialog and posts a
 * JumpSprayOrderEvent(true) on the default EventBus, so subscribers elsewhere react to the tap.
 */
package com.lanrorio.sucore.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.allen.library.SuperButton;
import com.lanrorio.R;
import com.lanrorio.event.JumpSprayOrderEvent;
import com.lanrorio.sucore.entity.SprayDetailsEntity;
import com.lanrorio.utils.SizeUtils;
import com.lanrorio.zdw.ui.glide.RoundedCorners;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

public class SprayPaintOrderDialog {
    /**
     * Compared with SystemClock.elapsedRealtime by the 500 ms guard in showConnectDialog.
     */
    private float clickTiem = 0L;


    private Dialog tipDialog;

    private static SprayPaintOrderDialog instace;

    /**
     * Source of every text and image shown; it must not be null when the dialog is shown.
     */
    private SprayDetailsEntity entity;


    /**
     * Lazy creation, with a second null check under the class lock, so racing first calls create
     * only one instance.
     */
    public static SprayPaintOrderDialog getInstace() {
        if (instace == null) {
            synchronized (SprayPaintOrderDialog.class) {
                if (instace == null) {
                    instace = new SprayPaintOrderDialog();
                }
            }
        }
        return instace;
    }


    public void setEntity(SprayDetailsEntity entity) {
        this.entity = entity;
    }

    /**
     * Closes any held dialog first, then builds a new one unless the 500 ms guard returns early.
     */
    public void showConnectDialog(Context context) {
        dismiss();
        if ((SystemClock.elapsedRealtime() - clickTiem) < 500l) {
            return;
        }
        tipDialog = new AlertDialog.Builder(context).create();
        tipDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_spray_paint, null);
        AppCompatImageView acivPic = view.findViewById(R.id.acivPic);
        AppCompatImageView acivSuit = view.findViewById(R.id.acivSuit);
        // Bound to actvUserName despite its variable name; it shows the masked user label.
        AppCompatTextView tvcancle = view.findViewById(R.id.actvUserName);
        AppCompatTextView actvOrderTime = view.findViewById(R.id.actvOrderTime);
        AppCompatTextView actvSuitTitle = view.findViewById(R.id.actvSuitTitle);
        AppCompatTextView actvSuitMoney = view.findViewById(R.id.actvSuitMoney);
        AppCompatTextView actvSubscribeTime = view.findViewById(R.id.actvSubscribeTime);
        SuperButton superButton = view.findViewById(R.id.newCompleteBtn);
        // Last four digits of the driver's mobile number
        String mobile=entity.getDriverMobile().substring(7,11);

        actvOrderTime.setText(entity.getCreateTime());
        actvSuitTitle.setText(entity.getProductName());
        actvSuitMoney.setText(entity.getProductPrice());
        actvSubscribeTime.setText("预约时间："+entity.getAppointmentTime());
        // The mobile string must have at least 11 characters, or substring(7,11) throws
        // StringIndexOutOfBoundsException. For an 11-digit number, characters at indexes 7 to 10
        // appear between the surrounding label text.
        tvcancle.setText("尾号"+mobile+"的用户");

        superButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the event is posted, so the screen that handles the
                // jump no longer has it on top.
                dismiss();
                EventBus.getDefault().post(new JumpSprayOrderEvent(true));
            }
        });

        // The corner radius is 10 dp converted to pixels for this context's density.
        RoundedCorners roundedCorners = new RoundedCorners(UIUtils.dip2Px(context, 10));
        CenterCrop centerCrop = new CenterCrop();
        // Transformations run in the order given: the centre crop fills the view's shape first,
        // then the corners of the cropped bitmap are rounded.
        RequestOptions options = new RequestOptions()
                .transforms(centerCrop, roundedCorners);

        Glide.with(context)
        .load( entity.getProductPic())
                .apply(options)
                .into(acivSuit);



        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tipDialog.show();
        // Called after show(), so the back key cannot cancel this dialog.
        tipDialog.setCancelable(false);
        tipDialog.setContentView(view);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = tipDialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 1);
        // 80 is the value of Gravity.BOTTOM, which anchors the full-width dialog to the bottom
        // edge.
        lp.gravity=80;
        tipDialog.getWindow().setAttributes(lp);
    }

    /**
     * Does nothing when no dialog is held; otherwise closes it if visible and drops the reference.
     */
    public void dismiss() {
        if (tipDialog != null) {
            if (tipDialog.isShowing())
                tipDialog.dismiss();
            tipDialog = null;
        }
    }


    public void create(Context context) {
        showConnectDialog(context);
    }

    /**
     * Sizes of -1 and -2 are kept as layout constants, and other sizes are converted from dp.
     * Bottom gravity with a fixed height also sets the translucent status flag.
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
