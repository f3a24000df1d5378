/*
 * Plain dialog whose five platform rows all go to one click handler, which calls the matching
 * callback method; the cancel row dismisses.
 */
package com.belderex.xianrou.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.belderex.xianrou.interfaces.XRShareClickCallback;
import com.lanrorio.R;

/**
 * Bottom sheet listing the share platforms; a tap is handed to the callback.
 */
public class XRShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives every platform tap. The dialog itself stays open after one, so closing it is left
     * to whoever supplies the callback.
     */
    private final XRShareClickCallback mCallback;

    public XRShareDialog(Activity activity, XRShareClickCallback callback) {
        super(activity);
        mCallback = callback;
        setContentView(R.layout.dialog_xr_share);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_friends_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_weibo).setOnClickListener(this);
        findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * The window settings are applied before show, pinning the sheet to the bottom edge at full
     * width and content height. A plain show keeps the default centred window.
     */
    public void showBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_share_qq) {
            mCallback.onShareQQClick(v);
        } else if (id == R.id.tv_share_wechat) {
            mCallback.onShareWechatClick(v);
        } else if (id == R.id.tv_share_friends_circle) {
            mCallback.onShareFriendsCircleClick(v);
        } else if (id == R.id.tv_share_weibo) {
            mCallback.onShareWeiboClick(v);
        } else if (id == R.id.tv_share_qzone) {
            mCallback.onShareQZoneClick(v);
        } else {
            dismiss();
        }
    }
}
