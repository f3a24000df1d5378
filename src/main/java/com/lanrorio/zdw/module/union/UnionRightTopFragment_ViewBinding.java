/*
 * Connects UnionRightTopFragment's view fields to views in its inflated layout, and sends clicks
 * on four views to onViewClicked. The constructor does the lookups and wiring; unbind undoes them
 * and may be called once.
 */
package com.lanrorio.zdw.module.union;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;

/**
 * Keeps the target and the four clickable views so that unbind can detach their listeners.
 */
public class UnionRightTopFragment_ViewBinding implements Unbinder {
  private UnionRightTopFragment target;

  private View viewShopCenter;

  private View viewLiveCenter;

  private View viewFans;

  private View viewAttention;

  public UnionRightTopFragment_ViewBinding(final UnionRightTopFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately with an exception naming the field if the id is absent from
    // the layout or the view has the wrong type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mTvAttentionCancel = Utils.findRequiredViewAsType(source, R.id.tv_attention_cancel, "field 'mTvAttentionCancel'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTvApplyList = Utils.findRequiredViewAsType(source, R.id.tv_apply_list, "field 'mTvApplyList'", TextView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mFl1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'mFl1'", FrameLayout.class);
    target.mFl2 = Utils.findRequiredViewAsType(source, R.id.fl_2, "field 'mFl2'", FrameLayout.class);
    target.mFl3 = Utils.findRequiredViewAsType(source, R.id.fl_3, "field 'mFl3'", FrameLayout.class);
    target.mFl4 = Utils.findRequiredViewAsType(source, R.id.fl_4, "field 'mFl4'", FrameLayout.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFansNum'", TextView.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
    // Looked up once and then cast, because the same view both fills a field and carries the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_shop_center, "field 'mIvShopCenter' and method 'onViewClicked'");
    target.mIvShopCenter = Utils.castView(view, R.id.iv_shop_center, "field 'mIvShopCenter'", ImageView.class);
    viewShopCenter = view;
    // The debouncing listener drops rapid repeat clicks until the main thread has processed the
    // previous one, so onViewClicked does not start two screens from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_center, "field 'mIvLiveCenter' and method 'onViewClicked'");
    target.mIvLiveCenter = Utils.castView(view, R.id.iv_live_center, "field 'mIvLiveCenter'", ImageView.class);
    viewLiveCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_fans and ll_attention have no fragment field; only their views are kept, for removing the
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    viewFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onViewClicked'");
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnionRightTopFragment target = this.target;
    // A second unbind throws. The target is cleared first, so a later call always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view tree; any later
    // async callback sees null here.
    target.mTvName = null;
    target.mTvEdit = null;
    target.mTvAttention = null;
    target.mTvAttentionCancel = null;
    target.mTvShare = null;
    target.mTvApplyList = null;
    target.mTvApply = null;
    target.mTvNotice = null;
    target.mFl1 = null;
    target.mFl2 = null;
    target.mFl3 = null;
    target.mFl4 = null;
    target.mTvFansNum = null;
    target.mTvAttentionNum = null;
    target.mIvShopCenter = null;
    target.mIvLiveCenter = null;

    // Removing the listeners stops the views from keeping the fragment alive through the anonymous
    // click handlers.
    viewShopCenter.setOnClickListener(null);
    viewShopCenter = null;
    viewLiveCenter.setOnClickListener(null);
    viewLiveCenter = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
  }
}
