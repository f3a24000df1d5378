// Stand-in for the Umeng share SDK's ShareAction (its service is absent here): sends the link to the platform's app, or reports error 2008 when it is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) mListener.onStart(mPlatform);
        String pkg = mPlatform == SHARE_MEDIA.WEIXIN || mPlatform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm"
                : mPlatform == SHARE_MEDIA.SINA ? "com.sina.weibo" : "com.tencent.mobileqq";
        try {
            mActivity.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (mListener != null) mListener.onError(mPlatform, new Throwable("错误码：2008 错误信息：没有安装应用"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(pkg).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, mWeb.toShareText());
        mActivity.startActivity(send);
        // onResult fires as soon as the app is opened, whether or not the user finishes, whereas
        // Umeng reports it when the platform answers.
        if (mListener != null) mListener.onResult(mPlatform);
    }
}
