/*
 * Binds fifteen views of the technician community details layout to fields of the activity and
 * sets them back to null in unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails with the quoted field description when the id is absent or the view is not of the given
 * class. The annotations mark binding as main-thread work and require any override of unbind to
 * call this one.
 */
package com.lanrorio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import org.raphets.roundimageview.RoundImageView;
import android.widget.TextView;
import com.hjq.bar.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class TechnicianCommunityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private TechnicianCommunityDetailsActivity target;

  @UiThread
  public TechnicianCommunityDetailsActivity_ViewBinding(TechnicianCommunityDetailsActivity target) {
    // The decor view is the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicianCommunityDetailsActivity_ViewBinding(TechnicianCommunityDetailsActivity target, View source) {
    this.target = target;

    // Field names do not always follow the ids (actvTitle is bound to newTitleBar). The
    // description string is what a failed lookup reports.
    target.actvTitle = Utils.findRequiredViewAsType(source, R.id.newTitleBar, "field 'actvTitle'", TitleBar.class);
    target.mTvTechnicianContent = Utils.findRequiredViewAsType(source, R.id.tvTechnicianContent, "field 'mTvTechnicianContent'", TextView.class);
    target.mGvTechnicianImg = Utils.findRequiredViewAsType(source, R.id.gvTechnicianImg, "field 'mGvTechnicianImg'", GridView.class);
    target.mTvTechnicianPublishDate = Utils.findRequiredViewAsType(source, R.id.tvTechnicianPublishDate, "field 'mTvTechnicianPublishDate'", TextView.class);
    target.mLlCommentLike = Utils.findRequiredViewAsType(source, R.id.llCommentLike, "field 'mLlCommentLike'", LinearLayout.class);
    target.mRlTechnicianComment = Utils.findRequiredViewAsType(source, R.id.rlTechnicianComment, "field 'mRlTechnicianComment'", RelativeLayout.class);
    target.mRvTechnicianComment = Utils.findRequiredViewAsType(source, R.id.rvTechnicianComment, "field 'mRvTechnicianComment'", RecyclerView.class);
    // The declared class must match the view class in the layout, or the cast check fails.
    target.mIvTechnicianHead = Utils.findRequiredViewAsType(source, R.id.ivTechnicianHead, "field 'mIvTechnicianHead'", RoundImageView.class);
    target.mTvTechnicianUserName = Utils.findRequiredViewAsType(source, R.id.tvTechnicianUserName, "field 'mTvTechnicianUserName'", TextView.class);
    // The id and the field name must match the layout and the activity exactly as they are
    // spelled.
    target.mEtTechnicianCooment = Utils.findRequiredViewAsType(source, R.id.etTechnicianCooment, "field 'mEtTechnicianCooment'", EditText.class);
    target.mIvCommunityOnlyOneImg = Utils.findRequiredViewAsType(source, R.id.ivCommunityOnlyOneImg, "field 'mIvCommunityOnlyOneImg'", ImageView.class);
    target.mRlTechnicianOnlyMp = Utils.findRequiredViewAsType(source, R.id.rlTechnicianOnlyMp, "field 'mRlTechnicianOnlyMp'", RelativeLayout.class);
    target.mIvTechnicianOnlyOneMp = Utils.findRequiredViewAsType(source, R.id.ivTechnicianOnlyOneMp, "field 'mIvTechnicianOnlyOneMp'", ImageView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'mTvCommentCount'", TextView.class);
    target.mIcCommentLike = Utils.findRequiredViewAsType(source, R.id.icCommentLike, "field 'mIcCommentLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianCommunityDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the guard above.
    this.target = null;

    // After this the activity holds no references to the bound views.
    target.actvTitle = null;
    target.mTvTechnicianContent = null;
    target.mGvTechnicianImg = null;
    target.mTvTechnicianPublishDate = null;
    target.mLlCommentLike = null;
    target.mRlTechnicianComment = null;
    target.mRvTechnicianComment = null;
    target.mIvTechnicianHead = null;
    target.mTvTechnicianUserName = null;
    target.mEtTechnicianCooment = null;
    target.mIvCommunityOnlyOneImg = null;
    target.mRlTechnicianOnlyMp = null;
    target.mIvTechnicianOnlyOneMp = null;
    target.mTvCommentCount = null;
    target.mIcCommentLike = null;
  }
}
