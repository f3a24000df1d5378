/*
 * Binds each annotated view field of HomePageTopFragment to the view with its id in the given
 * root, and clears all of those fields again on unbind. An instance belongs to one fragment
 * target, and it can be unbound only once.
 */
package com.lanrorio.zdw.module.homePage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class HomePageTopFragment_ViewBinding implements Unbinder {
  private HomePageTopFragment target;

  /**
   * Must run on the UI thread. Each field is looked up under source by its resource id and checked
   * against the field's declared view type.
   */
  @UiThread
  public HomePageTopFragment_ViewBinding(HomePageTopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the layout or the view has another type.
    // The quoted field name appears in that message.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", JZVideoPlayerStandard.class);
    target.mIvNoVideo = Utils.findRequiredViewAsType(source, R.id.iv_no_video, "field 'mIvNoVideo'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mClFans = Utils.findRequiredViewAsType(source, R.id.cl_fans, "field 'mClFans'", ConstraintLayout.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mClAttention = Utils.findRequiredViewAsType(source, R.id.cl_attention, "field 'mClAttention'", ConstraintLayout.class);
    target.mBtnEditInfo = Utils.findRequiredViewAsType(source, R.id.btn_edit_info, "field 'mBtnEditInfo'", Button.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRvCreditLevel = Utils.findRequiredViewAsType(source, R.id.rv_credit_level, "field 'mRvCreditLevel'", RecyclerView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mRvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'mRvLabel'", RecyclerView.class);
    target.mFlPhoneShopLive = Utils.findRequiredViewAsType(source, R.id.fl_phone_shop_live, "field 'mFlPhoneShopLive'", FrameLayout.class);
    target.mLiveVideoView = Utils.findRequiredViewAsType(source, R.id.txv, "field 'mLiveVideoView'", TXCloudVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageTopFragment target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding holds no fragment
    // after unbind, and any later call fails the check above.
    this.target = null;

    target.mVideo = null;
    target.mIvNoVideo = null;
    target.mIvBack = null;
    target.mIvTakePhoto = null;
    target.mIvHead = null;
    target.mTvFansNum = null;
    target.mTvFans = null;
    target.mClFans = null;
    target.mTvAttentionNum = null;
    target.mTvAttention = null;
    target.mClAttention = null;
    target.mBtnEditInfo = null;
    target.mTvName = null;
    target.mRvCreditLevel = null;
    target.mTvIntroduce = null;
    target.mRvLabel = null;
    target.mFlPhoneShopLive = null;
    target.mLiveVideoView = null;
  }
}
