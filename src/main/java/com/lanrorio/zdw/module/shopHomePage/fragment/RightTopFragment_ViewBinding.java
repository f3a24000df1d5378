/*
 * Looks up the views of a RightTopFragment layout, stores them in the fragment's fields and wires
 * four views to the fragment's onViewClicked, then undoes all of that in unbind. The constructor
 * must run with the inflated layout as source before the fragment reads any of those fields.
 * unbind must run only once; afterwards the fields are null again and the four click targets no
 * longer call back into the fragment.
 */
package com.lanrorio.zdw.module.shopHomePage.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class RightTopFragment_ViewBinding implements Unbinder {
  private RightTopFragment target;

  /**
   * These four views are kept only so unbind can remove their click listeners; the two row views
   * get no field in the fragment at all.
   */
  private View ivShopCenterView;
  private View ivLiveCenterView;
  private View llFansView;
  private View llAttentionView;

  /**
   * Each lookup throws an exception naming the field when the id is absent from source or the view
   * has another type, so a layout change that drops one of these ids fails at bind time rather
   * than later.
   */
  public RightTopFragment_ViewBinding(final RightTopFragment target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mTvAttentionCancel = Utils.findRequiredViewAsType(source, R.id.tv_attention_cancel, "field 'mTvAttentionCancel'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTvCloudData = Utils.findRequiredViewAsType(source, R.id.tv_cloud_data, "field 'mTvCloudData'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mFl1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'mFl1'", FrameLayout.class);
    target.mFl2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'mFl2'", FrameLayout.class);
    target.mFl3 = Utils.findRequiredViewAsType(source, R.id.fl_3, "field 'mFl3'", FrameLayout.class);
    target.mFl4 = Utils.findRequiredViewAsType(source, R.id.fl_4, "field 'mFl4'", FrameLayout.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFansNum'", TextView.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both uses so a
    // failure points at either of them.
    view = Utils.findRequiredView(source, R.id.iv_shop_center, "field 'mIvShopCenter' and method 'onViewClicked'");
    target.mIvShopCenter = Utils.castView(view, R.id.iv_shop_center, "field 'mIvShopCenter'", ImageView.class);
    ivShopCenterView = view;
    // All four listeners forward to the same onViewClicked, so that method has to tell the views
    // apart by the view it receives; the debouncing base class swallows a second tap that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_center, "field 'mIvLiveCenter' and method 'onViewClicked'");
    target.mIvLiveCenter = Utils.castView(view, R.id.iv_live_center, "field 'mIvLiveCenter'", ImageView.class);
    ivLiveCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is set for this view, only the listener, so the fragment can react to a tap on it
    // but cannot reach it directly.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onViewClicked'");
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RightTopFragment target = this.target;
    // A second call throws instead of quietly doing nothing, so the fragment must unbind exactly
    // once per bind.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.mTvName = null;
    target.mTvEdit = null;
    target.mTvAttention = null;
    target.mTvAttentionCancel = null;
    target.mTvShare = null;
    target.mTvCloudData = null;
    target.mTvPhone = null;
    target.mTvNotice = null;
    target.mFl1 = null;
    target.mFl2 = null;
    target.mFl3 = null;
    target.mFl4 = null;
    target.mTvFansNum = null;
    target.mTvAttentionNum = null;
    target.mIvShopCenter = null;
    target.mIvLiveCenter = null;

    // Removing the listeners drops the views' references to the fragment, so a view that outlives
    // the fragment does not keep it alive.
    ivShopCenterView.setOnClickListener(null);
    ivShopCenterView = null;
    ivLiveCenterView.setOnClickListener(null);
    ivLiveCenterView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
  }
}
