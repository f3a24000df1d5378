/*
 * Shows a bottom share dialog and sends content to QQ, WeChat, WeChat Moments, Weibo or QZone
 * through UmengSocialManager. Each public method stores the Activity in the shared context field,
 * builds an XRShareDialog with a callback for the five targets, and shows it; a click in that
 * dialog shares and then dismisses the dialog. showShare first requests data from the server and
 * builds its dialog only once the reply supplies invite info. The other three methods share values
 * passed by the caller. All shares report to one lazily created listener.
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

public class ShareTechnicianUtil {
  /**
   * Created on first use by getShareListener and reused by every dialog.
   */
  private UMShareListener mShareListener;
  /**
   * Overwritten by each public method, so clicks in an older dialog share through whichever
   * Activity was passed most recently.
   */
  private Activity context;
  /**
   * Set only when the detail request succeeds with status 1; shareClickCallback does nothing while
   * it is null.
   */
  private XRInviteModel mInvite_info;
  /**
   * One dialog field per public method, so each callback dismisses only the dialog it belongs to.
   */
  private XRShareDialog dialogShareApp,dialogShareApp1,dialogShareImage,dialogShowShareUrl;
  /**
   * Set by shareTechnicianUrl; msg is read from this field at click time, so a later call changes
   * what an already open dialog shares.
   */
  private String title,msg;
  /**
   * 分享app
   */
  public void showShare(Activity activity) {
    context = activity;
    // The dialog is built only in onSuccess, so nothing appears until the request returns, and
    // nothing appears at all on error or when the status is not 1.
    XRCommonInterface.requestDynamicDetail("5019", 1, new AppRequestCallback<XRUserDynamicDetailResponseModel>() {
      @Override
      protected void onStart() {
        super.onStart();
      }
      @Override
      protected void onSuccess(SDResponse resp) {
        // Any status other than 1 leaves mInvite_info and dialogShareApp as they were.
        if (actModel.getStatus() == 1) {
          mInvite_info = actModel.getInvite_info();
          dialogShareApp = new XRShareDialog(context,shareClickCallback);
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
   * Used by every dialog built in showShare; each handler reads title, content, image and click
   * link from mInvite_info at click time, returns early if it is absent, and otherwise shares and
   * dismisses dialogShareApp.
   */
  XRShareClickCallback shareClickCallback = new XRShareClickCallback() {
    @Override
    public void onShareQQClick(View v) {
      if (mInvite_info == null) {
        return;
      }
      UmengSocialManager.shareQQ(mInvite_info.getTitle(), mInvite_info.getContent(), mInvite_info.getImageUrl(), mInvite_info.getClickUrl(), context,getShareListener());
      if (dialogShareApp != null) {
        dialogShareApp.dismiss();
      }
    }
    @Override
    public void onShareWechatClick(View v) {
      if (mInvite_info == null) {
        return;
      }
      UmengSocialManager.shareWeixin(mInvite_info.getTitle(), mInvite_info.getContent(), mInvite_info.getImageUrl(), mInvite_info.getClickUrl(), context,getShareListener());
      if (dialogShareApp != null) {
        dialogShareApp.dismiss();
      }
    }
    @Override
    public void onShareFriendsCircleClick(View v) {
      if (mInvite_info == null) {
        return;
      }
      UmengSocialManager.shareWeixinCircle(mInvite_info.getTitle(), mInvite_info.getContent(), mInvite_info.getImageUrl(), mInvite_info.getClickUrl(), context,getShareListener());
      if (dialogShareApp != null) {
        dialogShareApp.dismiss();
      }
    }
    @Override
    public void onShareWeiboClick(View v) {
      if (mInvite_info == null) {
        return;
      }
      UmengSocialManager.shareSina(mInvite_info.getTitle(), mInvite_info.getContent(), mInvite_info.getImageUrl(), mInvite_info.getClickUrl(), context,getShareListener());
      if (dialogShareApp != null) {
        dialogShareApp.dismiss();
      }
    }
    @Override
    public void onShareQZoneClick(View v) {
      if (mInvite_info == null) {
        return;
      }
      UmengSocialManager.shareQzone(mInvite_info.getTitle(), mInvite_info.getContent(), mInvite_info.getImageUrl(), mInvite_info.getClickUrl(), context,getShareListener());
      if (dialogShareApp != null) {
        dialogShareApp.dismiss();
      }
    }
  };
  
  /**
   * Shares the given title and message with a fixed image link and a fixed download link, so only
   * the text varies between calls.
   */
  public void shareTechnicianUrl(Activity activity,String title, String msg){
    this.context = activity;
    this.msg = msg;
    this.title = title;
    dialogShareApp1 = new XRShareDialog(context, new XRShareClickCallback(){
      
      @Override
      public void onShareQQClick(View v) {
        // title here is the captured parameter, while msg is read from the field, which holds the
        // same value only until shareTechnicianUrl runs again.
        UmengSocialManager.shareQQ(title, ShareTechnicianUtil.this.msg, "https://cdn.example/logo/launcher.png", "http://download.example/d81p", context,getShareListener());
        if (dialogShareApp1 != null) {
          dialogShareApp1.dismiss();
        }
      }
      @Override
      public void onShareWechatClick(View v) {
        UmengSocialManager.shareWeixin(title, ShareTechnicianUtil.this.msg, "https://cdn.example/logo/launcher.png", "http://download.example/d81p", context,getShareListener());
        if (dialogShareApp1 != null) {
          dialogShareApp1.dismiss();
        }
      }
      @Override
      public void onShareFriendsCircleClick(View v) {
        UmengSocialManager.shareWeixinCircle(title, ShareTechnicianUtil.this.msg, "https://cdn.example/logo/launcher.png", "http://download.example/d81p", context,getShareListener());
        if (dialogShareApp1 != null) {
          dialogShareApp1.dismiss();
        }
      }
      @Override
      public void onShareWeiboClick(View v) {
        UmengSocialManager.shareSina(title, ShareTechnicianUtil.this.msg, "https://cdn.example/logo/launcher.png", "http://download.example/d81p", context,getShareListener());
        if (dialogShareApp1 != null) {
          dialogShareApp1.dismiss();
        }
      }
      @Override
      public void onShareQZoneClick(View v) {
        UmengSocialManager.shareQzone(title, ShareTechnicianUtil.this.msg, "https://cdn.example/logo/launcher.png", "http://download.example/d81p", context,getShareListener());
        if (dialogShareApp1 != null) {
          dialogShareApp1.dismiss();
        }
      }
    });
    if (dialogShareApp1 != null) {
      dialogShareApp1.showBottom();
    }
  }

  /**
   * 分享url
   *
   */
  public void showShareUrl(Activity activit,String url,String title) {
    // The caller's url is the click target and the image link is fixed for every platform.
    context = activit;
    // The caller's title is passed as both the title and the message, so the shared text repeats
    // it.
    final String msg = title;
    dialogShowShareUrl = new XRShareDialog(context, new XRShareClickCallback() {
      @Override
      public void onShareQQClick(View v) {
        UmengSocialManager.shareQQ(title, msg, "https://cdn.example/logo/launcher.png", url, context,getShareListener());
        if (dialogShowShareUrl != null) {
          dialogShowShareUrl.dismiss();
        }
      }

      @Override
      public void onShareWechatClick(View v) {
        UmengSocialManager.shareWeixin(title, msg, "https://cdn.example/logo/launcher.png", url, context,getShareListener());
        if (dialogShowShareUrl != null) {
          dialogShowShareUrl.dismiss();
        }
      }

      @Override
      public void onShareFriendsCircleClick(View v) {
        UmengSocialManager.shareWeixinCircle(title, msg, "https://cdn.example/logo/launcher.png", url, context,getShareListener());
        if (dialogShowShareUrl != null) {
          dialogShowShareUrl.dismiss();
        }
      }

      @Override
      public void onShareWeiboClick(View v) {
        UmengSocialManager.shareSina(title, msg, "https://cdn.example/logo/launcher.png", url, context,getShareListener());
        if (dialogShowShareUrl != null) {
          dialogShowShareUrl.dismiss();
        }
      }

      @Override
      public void onShareQZoneClick(View v) {
        UmengSocialManager.shareQzone(title, msg, "https://cdn.example/logo/launcher.png", url, context,getShareListener());
        if (dialogShowShareUrl != null) {
          dialogShowShareUrl.dismiss();
        }
      }
    });
    if (dialogShowShareUrl != null) {
      dialogShowShareUrl.showBottom();
    }
  }

  /**
   * 分享图片
   *
   */
  public void showShareImage(Activity activity,String url, String title,String imageUrl) {
    // Uses the shorter UmengSocialManager overloads, passing title, imageUrl and url but no
    // separate message text.
    context = activity;
    dialogShareImage = new XRShareDialog(context, new XRShareClickCallback() {
      @Override
      public void onShareQQClick(View v) {
        UmengSocialManager.shareQQ(title, imageUrl, url, context,getShareListener());
        if (dialogShareImage != null) {
          dialogShareImage.dismiss();
        }
      }
      @Override
      public void onShareWechatClick(View v) {
        UmengSocialManager.shareWeixin(title, imageUrl, url, context,getShareListener());
        if (dialogShareImage != null) {
          dialogShareImage.dismiss();
        }
      }
      @Override
      public void onShareFriendsCircleClick(View v) {
        UmengSocialManager.shareWeixinCircle(title, imageUrl, url, context,getShareListener());
        if (dialogShareImage != null) {
          dialogShareImage.dismiss();
        }
      }
      @Override
      public void onShareWeiboClick(View v) {
        UmengSocialManager.shareSina(title, imageUrl, url, context,getShareListener());
        if (dialogShareImage != null) {
          dialogShareImage.dismiss();
        }
      }
      @Override
      public void onShareQZoneClick(View v) {
        UmengSocialManager.shareQzone(title, imageUrl, url, context,getShareListener());
        if (dialogShareImage != null) {
          dialogShareImage.dismiss();
        }
      }
    });
    if (dialogShareImage != null) {
      dialogShareImage.showBottom();
    }
  }
  /**
   * Builds the listener once and returns the same instance afterwards, so all dialogs and
   * platforms share one set of handlers.
   */
  private UMShareListener getShareListener()
  {
    if (mShareListener == null)
    {
      mShareListener = new UMShareListener()
      {
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
          // Only errors are acted on: the stack trace is printed and the message is logged under
          // the tag TAG, while results, cancels and starts are ignored.
          t.printStackTrace();

          Log.i("TAG", "onError: "+t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
      };
    }
    return mShareListener;
  }
}
