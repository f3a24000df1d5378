/*
 * Links the fifteen view fields of CloudDataActivity to views found by id under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as the root, while the other accepts any view. unbind may be called only once per instance.
 */
package com.lanrorio.zdw.module.shopHomePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.zdw.ui.view.CircularProgressView;

public class CloudDataActivity_ViewBinding implements Unbinder {
  private CloudDataActivity target;

  /**
   * Because the search starts at the decor view, the activity's content view must already be set
   * when this constructor runs.
   */
  public CloudDataActivity_ViewBinding(CloudDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudDataActivity_ViewBinding(CloudDataActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing or the view has another
    // type, so layout ids and field types must stay in step.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvPV = Utils.findRequiredViewAsType(source, R.id.tv_PV, "field 'mTvPV'", TextView.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
    target.mTvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mTvShareNum'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'mTvVideoNum'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvNewPV = Utils.findRequiredViewAsType(source, R.id.tv_new_PV, "field 'mTvNewPV'", TextView.class);
    target.mTvNewAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_new_attention_num, "field 'mTvNewAttentionNum'", TextView.class);
    target.mTvNewShareNum = Utils.findRequiredViewAsType(source, R.id.tv_new_share_num, "field 'mTvNewShareNum'", TextView.class);
    target.mTvNewOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_new_order_num, "field 'mTvNewOrderNum'", TextView.class);
    target.mTvNewMoney = Utils.findRequiredViewAsType(source, R.id.tv_new_money, "field 'mTvNewMoney'", TextView.class);
    // The ring is looked up as the custom CircularProgressView type, so the layout must declare
    // that exact class under this id.
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircularProgressView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
  }

  /**
   * Clearing target before the fields makes a second call hit the "already cleared" check. Nulling
   * each field releases the views once the screen is done with them.
   */
  @Override
  public void unbind() {
    CloudDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvMoney = null;
    target.mTvPV = null;
    target.mTvAttentionNum = null;
    target.mTvShareNum = null;
    target.mTvOrderNum = null;
    target.mTvVideoNum = null;
    target.mTvGoodsNum = null;
    target.mTvNewPV = null;
    target.mTvNewAttentionNum = null;
    target.mTvNewShareNum = null;
    target.mTvNewOrderNum = null;
    target.mTvNewMoney = null;
    target.mCircleProgress = null;
    target.mTvProgress = null;
  }
}
