/*
 * Each public method picks one of five Umeng platforms and forwards to share. share wraps the
 * link, the title and an optional description and thumbnail into a UMWeb and starts a ShareAction.
 * The overloads without content pass null, so their shared card has no description.
 */
package com.belderex.hybrid.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link to one platform through Umeng.
 */
public class UmengSocialManager {

    public static void shareQQ(String title, String content, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        share(SHARE_MEDIA.QQ, title, content, imageUrl, clickUrl, activity, listener);
    }

    public static void shareWeixin(String title, String content, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        share(SHARE_MEDIA.WEIXIN, title, content, imageUrl, clickUrl, activity, listener);
    }

    public static void shareWeixinCircle(String title, String content, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, imageUrl, clickUrl, activity, listener);
    }

    public static void shareSina(String title, String content, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        share(SHARE_MEDIA.SINA, title, content, imageUrl, clickUrl, activity, listener);
    }

    public static void shareQzone(String title, String content, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        share(SHARE_MEDIA.QZONE, title, content, imageUrl, clickUrl, activity, listener);
    }

    public static void shareQQ(String title, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        share(SHARE_MEDIA.QQ, title, null, imageUrl, clickUrl, activity, listener);
    }

    public static void shareWeixin(String title, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        share(SHARE_MEDIA.WEIXIN, title, null, imageUrl, clickUrl, activity, listener);
    }

    public static void shareWeixinCircle(String title, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, title, null, imageUrl, clickUrl, activity, listener);
    }

    public static void shareSina(String title, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        share(SHARE_MEDIA.SINA, title, null, imageUrl, clickUrl, activity, listener);
    }

    public static void shareQzone(String title, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        share(SHARE_MEDIA.QZONE, title, null, imageUrl, clickUrl, activity, listener);
    }

    private static void share(SHARE_MEDIA platform, String title, String content, String imageUrl, String clickUrl, Activity activity, UMShareListener listener) {
        // clickUrl is the page the shared card opens; the title is always set, even when it is
        // null or empty.
        UMWeb web = new UMWeb(clickUrl);
        web.setTitle(title);
        // Null or empty content leaves the description unset, so shareQQ(title, "", image, url, …)
        // behaves like the shorter overload.
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        }
        // The thumbnail is built from imageUrl with the activity as context; without an image the
        // card has no thumbnail.
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        // The activity hosts the share UI, and the listener gets the start, result, error and
        // cancel callbacks.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
