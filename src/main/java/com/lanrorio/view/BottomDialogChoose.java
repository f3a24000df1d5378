/*
 * Shows a bottom sheet for taking a photo or recording a video, with a cancel button, and reports
 * the user's pick through a callback before dismissing. The constructor's mode hides one option
 * when the view is created. onCreateView must run before setUiBeforShow, which wires clicks to the
 * views it found. initShootVideo builds a camera intent for video capture that callers launch
 * themselves.
 */
package com.lanrorio.view;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.common.AppRuntimeWorker;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class BottomDialogChoose extends BottomBaseDialog {

    private TextView mShootVideo; // 录像
    private TextView mShootImage; // 拍照
    private TextView mDismiss; // 取消
    private CallBack onCallBack;
    /**
     * 0 仅拍照
     * 1 仅录像
     */
    private int isImage ;

    public BottomDialogChoose(Context context, int isImage) {
        super(context);
        this.isImage = isImage;
    }

    @Override
    public View onCreateView() {
        widthScale(0.96f);
        View inflate = View.inflate(mContext, R.layout.bottom_choose_view, null);
        mShootVideo = inflate.findViewById(R.id.textView44);
        mShootImage = inflate.findViewById(R.id.textView45);
        mDismiss = inflate.findViewById(R.id.textView46);
        // Any value other than 0 or 1 leaves both options visible.
        if (isImage==0){
            mShootVideo.setVisibility(View.GONE);
        }else if (isImage==1){
            mShootImage.setVisibility(View.GONE);
        }
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mDismiss.setOnClickListener(v -> dismiss());

        mShootVideo.setOnClickListener(v -> {
            // With no callback set, tapping an option does nothing and the dialog stays open.
            if (onCallBack!=null){
                onCallBack.onShootVideo();
                dismiss();
            }
        });

        mShootImage.setOnClickListener(v -> {
            if (onCallBack!=null){
                onCallBack.onShootImage();
                dismiss();
            }

        });
    }

    public void setOnCallBack(CallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
    public static abstract class CallBack{
        /**
         * Empty by default, so subclasses only have to handle the photo option.
         */
        public void onShootVideo(){ //录像
        }
        public abstract void onShootImage(); // 拍照
    }


    /**
     * 录像
     */
    public Intent initShootVideo() {
        // 录像
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE); //设置启动相机组件。
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); //录像质量：0 较低，1 最高
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The limit is read from AppRuntimeWorker, and MediaStore treats this extra as seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, AppRuntimeWorker.getVideo_max_duration()); //覆盖默认持续时间的最大期望值。
        return intent;
    }
}
