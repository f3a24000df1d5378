/*
 * Binds the views of one inflated layout to fields of a DriverHomePageTopFragment and later
 * releases them. The constructor finds each view by its resource id inside the given root view and
 * assigns it, cast to the declared widget class, to the matching field of the target. unbind
 * clears the same fields and the stored target. The calls must come in order: construct once when
 * the layout is inflated, then unbind at most once, because a second unbind throws.
 */
package com.lanrorio.zdw.module.homePage.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class DriverHomePageTopFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fragment; it is non-null between construction and unbind,
     * and null afterwards marks the binding as cleared.
     */
    private DriverHomePageTopFragment target;

    /**
     * Every lookup searches within source, so source must be the inflated root that holds all
     * these ids. The quoted description names the field in the error ButterKnife raises when an id
     * is missing or its view has another class. A layout lacking any of these views therefore
     * fails here rather than later with a null field.
     */
    public DriverHomePageTopFragment_ViewBinding(DriverHomePageTopFragment target, View source) {
        this.target = target;
        target.mIvTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
        target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", JZVideoPlayerStandard.class);
        target.mIvNoVideo = Utils.findRequiredViewAsType(source, R.id.iv_no_video, "field 'mIvNoVideo'", ImageView.class);
        // The layout id txv and the field name mLiveVideoView differ, so renaming either one must
        // keep this pairing.
        target.mLiveVideoView = Utils.findRequiredViewAsType(source, R.id.txv, "field 'mLiveVideoView'", TXCloudVideoView.class);
        target.rl_cut_up = Utils.findRequiredViewAsType(source, R.id.rl_cut_up, "field 'rl_cut_up'", RelativeLayout.class);
        target.iv_cut_down = Utils.findRequiredViewAsType(source, R.id.iv_cut_down, "field 'iv_cut_down'", ImageView.class);
        target.orderCount = Utils.findRequiredViewAsType(source, R.id.orderCount, "field 'orderCount'", TextView.class);
        target.getDriverCount = Utils.findRequiredViewAsType(source, R.id.getDriverCount, "field 'getDriverCount'", TextView.class);
        target.getCountByDriver = Utils.findRequiredViewAsType(source, R.id.getCountByDriver, "field 'getCountByDriver'", TextView.class);
        target.grabOrderCount = Utils.findRequiredViewAsType(source, R.id.grabOrderCount, "field 'grabOrderCount'", TextView.class);
        target.totalIncome = Utils.findRequiredViewAsType(source, R.id.totalIncome, "field 'totalIncome'", TextView.class);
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
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.iv_shop_center = Utils.findRequiredViewAsType(source, R.id.iv_shop_center, "field 'iv_shop_center'", ImageView.class);
        target.iv_live_center = Utils.findRequiredViewAsType(source, R.id.iv_live_center, "field 'iv_live_center'", ImageView.class);
        target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_fans_num_top = Utils.findRequiredViewAsType(source, R.id.tv_fans_num_top, "field 'tv_fans_num_top'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A local copy lets the fields still be cleared after the shared reference is nulled
        // below.
        DriverHomePageTopFragment target = this.target;
        if (target == null) {
            // This is reached on a second call, or on any call after the first has finished.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The shared reference is nulled before the fields, so any later unbind call hits the
        // check above.
        this.target = null;
        // Nulling drops the fragment's references to these views, so the destroyed view hierarchy
        // is no longer held through them. The fragment must not use these fields after unbind. A
        // view added to the constructor needs a matching line in this list, or its reference is
        // kept.
        target.mIvTakePhoto = null;
        target.mVideo = null;
        target.mIvNoVideo = null;
        target.mLiveVideoView = null;
        target.rl_cut_up = null;
        target.iv_cut_down = null;
        target.orderCount = null;
        target.getDriverCount = null;
        target.getCountByDriver = null;
        target.grabOrderCount = null;
        target.totalIncome = null;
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
        target.ll_top = null;
        target.iv_shop_center = null;
        target.iv_live_center = null;
        target.iv_setting = null;
        target.iv_back = null;
        target.tv_fans_num_top = null;
        target.tv_type = null;
    }
}
