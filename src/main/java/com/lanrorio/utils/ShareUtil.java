/*
 * Shows a bottom share dialog for an Activity and sends content to QQ, WeChat, WeChat Moments,
 * Weibo or QZone through UmengSocialManager. showShare first requests invite data over the network
 * and opens its dialog only on success, with clicks handled by shareClickCallback using the stored
 * invite. shareAppUrl, showShareUrl and showShareImage build their dialogs at once, with handlers
 * that capture fixed or caller-supplied title, link and image. Each entry point overwrites the
 * shared context field, and every handler reads that field at click time. All share calls report
 * to one lazily created UMShareListener.
 */
package com.lanrorio.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.hybrid.umeng.UmengSocialManager;
import com.belderex.xianrou.common.XRCommonInterface;
import com.belderex.xianrou.dialog.XRShareDialog;
import com.belderex.xianrou.interfaces.XRShareClickCallback;
import com.belderex.xianrou.model.XRInviteModel;
import com.belderex.xianrou.model.XRUserDynamicDetailResponseModel;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Random;

public class ShareUtil {
    /**
     * Pool of invitation texts; the handlers in shareAppUrl and showShareUrl pick one per click
     * with new Random().nextInt(MESSAGE.length), which for these ten entries yields an index from
     * 0 to 9, so two shares in a row can repeat a text.
     */
    public static final String
            MESSAGE[] = {
            "我一直在使用三兄弟修卡车，想邀请你一起体验。",
            "我发现了一款特别好的软件，一起用起来！",
            "卡车维修，我就用三兄弟，你也一起啊！",
            "我的路途保障，分享给正在路途中的你！",
            "修卡车，就找三兄弟！",
            "卡友贴心APP，快快用起来！",
            "我在三兄弟发了个视频，你快来看啊！",
            "三兄弟APP，卡友们的最佳拍档。",
            "我用三兄弟，你呢？",
            "加入三兄弟，加入卡友大家庭。"};
    /**
     * Overwritten by every public entry point, and handlers read it only when clicked, so a dialog
     * opened earlier shares with whichever Activity the most recent call stored.
     */
    private Activity context;
    /**
     * Set only when showShare's request succeeds; while it is null, every shareClickCallback
     * handler returns without sharing or dismissing.
     */
    private XRInviteModel mInvite_info;
    /**
     * Cached by getShareListener so all share calls from this instance report to the same listener
     * object.
     */
    private UMShareListener mShareListener;
    /**
     * Each dialog field holds the dialog its method built most recently; the click handlers
     * dismiss whatever the field holds at click time, not necessarily the dialog that was clicked.
     */
    private XRShareDialog dialogShareApp;
    private XRShareDialog dialogShareApp1;
    private XRShareDialog dialogShareImage;
    private XRShareDialog dialogShowShareUrl;

    /**
     * Asynchronous: returns at once and shows the dialog later, only when the request succeeds
     * with status 1; on any other status or an error, no dialog appears and the user sees nothing.
     */
    public void showShare(Activity context) {
        this.context = context;
        // The request arguments are passed as they stand; the response supplies the invite data
        // that shareClickCallback shares.
        XRCommonInterface.requestDynamicDetail("5019", 1, new AppRequestCallback<XRUserDynamicDetailResponseModel>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected void onSuccess(SDResponse resp) {
                // Only status 1 counts as success here; any other value leaves mInvite_info and
                // dialogShareApp unchanged.
                if (actModel.getStatus() == 1) {
                    // Stored before the dialog is built and shown, so by the time a user can
                    // click, the handlers find non-null invite data.
                    mInvite_info = actModel.getInvite_info();
                    // Uses the context field rather than the method parameter; they match unless
                    // another entry point replaced the field while the request was in flight.
                    dialogShareApp = new XRShareDialog(ShareUtil.this.context, shareClickCallback);
                    dialogShareApp.showBottom();
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    /**
     * Synchronous variant that shares a fixed invitation: a constant title, a random MESSAGE text,
     * a constant icon and a constant download link, with no network request.
     */
    public void shareAppUrl(Activity context) {
        this.context = context;
        dialogShareApp1 = new XRShareDialog(this.context, new XRShareClickCallback() {
            @Override
            public void onShareQQClick(View v) {
                // Arguments are title, description, image URL, target URL, Activity and listener;
                // the description is drawn fresh on every click, so reopening the dialog can share
                // a different text.
                UmengSocialManager.shareQQ("邀请您加入三兄弟"
                        , MESSAGE[new Random().nextInt(MESSAGE.length)],
                        "https://assets.example/logo/launch_icon.png",
                        "https://a.app.qq.com/o/simple.jsp?pkgname=com.lanrorio",
                        ShareUtil.this.context, getShareListener());
                // Dismissed after the share call, so the dialog closes whether or not the share
                // later succeeds; the field was assigned before showBottom, so it is non-null by
                // the time any click arrives.
                if (null != dialogShareApp1) {
                    dialogShareApp1.dismiss();
                }
            }

            @Override
            public void onShareWechatClick(View v) {
                UmengSocialManager.shareWeixin("邀请您加入三兄弟"
                        , MESSAGE[new Random().nextInt(MESSAGE.length)],
                        "https://assets.example/logo/launch_icon.png",
                        "https://a.app.qq.com/o/simple.jsp?pkgname=com.lanrorio",
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShareApp1) {
                    dialogShareApp1.dismiss();
                }
            }

            @Override
            public void onShareFriendsCircleClick(View v) {
                UmengSocialManager.shareWeixinCircle("邀请您加入三兄弟"
                        , MESSAGE[new Random().nextInt(MESSAGE.length)],
                        "https://assets.example/logo/launch_icon.png",
                        "https://a.app.qq.com/o/simple.jsp?pkgname=com.lanrorio",
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShareApp1) {
                    dialogShareApp1.dismiss();
                }
            }

            @Override
            public void onShareWeiboClick(View v) {
                UmengSocialManager.shareSina("邀请您加入三兄弟"
                        , MESSAGE[new Random().nextInt(MESSAGE.length)],
                        "https://assets.example/logo/launch_icon.png",
                        "https://a.app.qq.com/o/simple.jsp?pkgname=com.lanrorio",
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShareApp1) {
                    dialogShareApp1.dismiss();
                }
            }

            @Override
            public void onShareQZoneClick(View v) {
                UmengSocialManager.shareQzone("邀请您加入三兄弟"
                        , MESSAGE[new Random().nextInt(MESSAGE.length)],
                        "https://assets.example/logo/launch_icon.png",
                        "https://a.app.qq.com/o/simple.jsp?pkgname=com.lanrorio",
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShareApp1) {
                    dialogShareApp1.dismiss();
                }
            }
        });
        // The field was assigned by the line above, so this check always passes here.
        if (null != dialogShareApp1) {
            dialogShareApp1.showBottom();
        }
    }

    /**
     * Like shareAppUrl, but the title and target link come from the caller and are captured by the
     * anonymous handlers, so each dialog keeps the values it was opened with even if the method
     * runs again.
     */
    public void showShareUrl(Activity context, String url, String title) {
        this.context = context;
        dialogShowShareUrl = new XRShareDialog(this.context, new XRShareClickCallback() {
            @Override
            public void onShareQQClick(View v) {
                // Same six-argument form as shareAppUrl; only the title and target URL differ, and
                // the description is still a random MESSAGE entry.
                UmengSocialManager.shareQQ(title,
                        MESSAGE[new Random().nextInt(MESSAGE.length)],
                        "https://assets.example/logo/launch_icon.png",
                        url,
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShowShareUrl) {
                    dialogShowShareUrl.dismiss();
                }
            }

            @Override
            public void onShareWechatClick(View v) {
                UmengSocialManager.shareWeixin(title,
                        MESSAGE[new Random().nextInt(MESSAGE.length)],
                        "https://assets.example/logo/launch_icon.png",
                        url,
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShowShareUrl) {
                    dialogShowShareUrl.dismiss();
                }
            }

            @Override
            public void onShareFriendsCircleClick(View v) {
                UmengSocialManager.shareWeixinCircle(title,
                        MESSAGE[new Random().nextInt(MESSAGE.length)],
                        "https://assets.example/logo/launch_icon.png",
                        url,
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShowShareUrl) {
                    dialogShowShareUrl.dismiss();
                }
            }

            @Override
            public void onShareWeiboClick(View v) {
                UmengSocialManager.shareSina(title,
                        MESSAGE[new Random().nextInt(MESSAGE.length)],
                        "https://assets.example/logo/launch_icon.png",
                        url,
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShowShareUrl) {
                    dialogShowShareUrl.dismiss();
                }
            }

            @Override
            public void onShareQZoneClick(View v) {
                UmengSocialManager.shareQzone(title,
                        MESSAGE[new Random().nextInt(MESSAGE.length)],
                        "https://assets.example/logo/launch_icon.png",
                        url,
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShowShareUrl) {
                    dialogShowShareUrl.dismiss();
                }
            }
        });
        if (null != dialogShowShareUrl) {
            dialogShowShareUrl.showBottom();
        }
    }

    /**
     * Shares caller-supplied title, image and link using a shorter UmengSocialManager overload
     * that takes no description text, so no MESSAGE entry is used.
     */
    public void showShareImage(Activity context, String url, String title, String imageUrl) {
        this.context = context;
        dialogShareImage = new XRShareDialog(this.context, new XRShareClickCallback() {
            @Override
            public void onShareQQClick(View v) {
                // Argument order is title, image URL, target URL, Activity, listener; swapping
                // imageUrl and url would send the link as the picture.
                UmengSocialManager.shareQQ(title,
                        imageUrl,
                        url,
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShareImage) {
                    dialogShareImage.dismiss();
                }
            }

            @Override
            public void onShareWechatClick(View v) {
                UmengSocialManager.shareWeixin(title,
                        imageUrl,
                        url,
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShareImage) {
                    dialogShareImage.dismiss();
                }
            }

            @Override
            public void onShareFriendsCircleClick(View v) {
                UmengSocialManager.shareWeixinCircle(title,
                        imageUrl,
                        url,
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShareImage) {
                    dialogShareImage.dismiss();
                }
            }

            @Override
            public void onShareWeiboClick(View v) {
                UmengSocialManager.shareSina(title,
                        imageUrl,
                        url,
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShareImage) {
                    dialogShareImage.dismiss();
                }
            }

            @Override
            public void onShareQZoneClick(View v) {
                UmengSocialManager.shareQzone(title,
                        imageUrl,
                        url,
                        ShareUtil.this.context, getShareListener());
                if (null != dialogShareImage) {
                    dialogShareImage.dismiss();
                }
            }
        });
        // Assigned just above, so the dialog is always shown when this method completes.
        if (null != dialogShareImage) {
            dialogShareImage.showBottom();
        }
    }

    /**
     * Created once per ShareUtil instance at construction and handed only to the dialog built in
     * showShare; every handler pulls all four share fields from mInvite_info at click time.
     */
    XRShareClickCallback shareClickCallback = new XRShareClickCallback() {
        @Override
        public void onShareQQClick(View v) {
            // Guards against a click arriving before a successful response has filled
            // mInvite_info; returning here also leaves the dialog open.
            if (mInvite_info == null) {
                return;
            }
            // Title, content, image and click URL all come from the server's invite model, unlike
            // the fixed values in shareAppUrl.
            UmengSocialManager.shareQQ(mInvite_info.getTitle()
                    , mInvite_info.getContent(),
                    mInvite_info.getImageUrl(),
                    mInvite_info.getClickUrl(),
                    ShareUtil.this.context, getShareListener());
            // dialogShareApp is assigned in the same success branch that sets mInvite_info, so
            // once the guard above passes it is normally non-null.
            if (null != dialogShareApp) {
                dialogShareApp.dismiss();
            }
        }

        @Override
        public void onShareWechatClick(View v) {
            if (mInvite_info == null) {
                return;
            }
            UmengSocialManager.shareWeixin(mInvite_info.getTitle()
                    , mInvite_info.getContent(),
                    mInvite_info.getImageUrl(),
                    mInvite_info.getClickUrl(),
                    ShareUtil.this.context, getShareListener());
            if (null != dialogShareApp) {
                dialogShareApp.dismiss();
            }
        }

        @Override
        public void onShareFriendsCircleClick(View v) {
            if (mInvite_info == null) {
                return;
            }
            UmengSocialManager.shareWeixinCircle(mInvite_info.getTitle()
                    , mInvite_info.getContent(),
                    mInvite_info.getImageUrl(),
                    mInvite_info.getClickUrl(),
                    ShareUtil.this.context, getShareListener());
            if (null != dialogShareApp) {
                dialogShareApp.dismiss();
            }
        }

        @Override
        public void onShareWeiboClick(View v) {
            if (mInvite_info == null) {
                return;
            }
            UmengSocialManager.shareSina(mInvite_info.getTitle()
                    , mInvite_info.getContent(),
                    mInvite_info.getImageUrl(),
                    mInvite_info.getClickUrl(),
                    ShareUtil.this.context, getShareListener());
            if (null != dialogShareApp) {
                dialogShareApp.dismiss();
            }
        }

        @Override
        public void onShareQZoneClick(View v) {
            if (mInvite_info == null) {
                return;
            }
            UmengSocialManager.shareQzone(mInvite_info.getTitle()
                    , mInvite_info.getContent(),
                    mInvite_info.getImageUrl(),
                    mInvite_info.getClickUrl(),
                    ShareUtil.this.context, getShareListener());
            if (null != dialogShareApp) {
                dialogShareApp.dismiss();
            }
        }
    };

    /**
     * Lazily builds the listener on first use and returns the cached instance afterwards; it is
     * not synchronized and is reached only from share handlers and entry points.
     */
    private UMShareListener getShareListener() {
        if (mShareListener == null) {
            mShareListener = new UMShareListener() {
                // Successful results are ignored, so callers get no confirmation that a share went
                // through.
                @Override
                public void onResult(SHARE_MEDIA platform) {
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    // Failures are printed and logged at info level under the tag "TAG"; nothing
                    // is shown to the user and the dismissed dialog is not reopened.
                    t.printStackTrace();
                    Log.i("TAG", "onError: " + t.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                }

                @Override
                public void onStart(SHARE_MEDIA platform) {
                }
            };
        }
        // Returns the same instance on every call for the lifetime of this ShareUtil.
        return mShareListener;
    }
}
