/*
 * Binds each view field of TechnicianCommunityPublishActivity to its layout view by id, failing
 * with the field's name if a required view is missing or of the wrong type, and clears them all
 * again on unbind.
 */
package com.lanrorio.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.hjq.bar.TitleBar;

public class TechnicianCommunityPublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; set to null by unbind.
   */
  private TechnicianCommunityPublishActivity target;

  /**
   * Uses the activity window's decor view as the root to search for views.
   */
  public TechnicianCommunityPublishActivity_ViewBinding(
      TechnicianCommunityPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every required view under source and assigns it to the matching field of target.
   */
  public TechnicianCommunityPublishActivity_ViewBinding(
      TechnicianCommunityPublishActivity target, View source) {
    this.target = target;

    target.actvTitle = Utils.findRequiredViewAsType(source, R.id.newTitleBar, "field 'actvTitle'", TitleBar.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'mRvImg'", RecyclerView.class);
    target.mLlPublishTechnician = Utils.findRequiredViewAsType(source, R.id.llPublishTechnician, "field 'mLlPublishTechnician'", LinearLayout.class);
    target.mEtTechnicianContent = Utils.findRequiredViewAsType(source, R.id.etTechnicianContent, "field 'mEtTechnicianContent'", EditText.class);
    target.mTvTechnicianLoactionPublish = Utils.findRequiredViewAsType(source, R.id.tvTechnicianLoactionPublish, "field 'mTvTechnicianLoactionPublish'", TextView.class);
    target.mRlPublishVideo = Utils.findRequiredViewAsType(source, R.id.rlPublishVideo, "field 'mRlPublishVideo'", RelativeLayout.class);
    target.mIvPublishVideo = Utils.findRequiredViewAsType(source, R.id.ivPublishVideo, "field 'mIvPublishVideo'", ImageView.class);
    target.mIvPublishVideoDel = Utils.findRequiredViewAsType(source, R.id.ivPublishVideoDel, "field 'mIvPublishVideoDel'", ImageView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. target is cleared first, so
   * a second call finds it null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    TechnicianCommunityPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actvTitle = null;
    target.mRvImg = null;
    target.mLlPublishTechnician = null;
    target.mEtTechnicianContent = null;
    target.mTvTechnicianLoactionPublish = null;
    target.mRlPublishVideo = null;
    target.mIvPublishVideo = null;
    target.mIvPublishVideoDel = null;
  }
}
