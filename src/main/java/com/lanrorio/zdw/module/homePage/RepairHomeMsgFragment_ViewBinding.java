/*
 * Binds the nine views of RepairHomeMsgFragment's layout into its fields and nulls them again.
 * ButterKnife.bind in the fragment's onCreateView creates this binding and returns it as the
 * Unbinder the fragment keeps, and the fragment calls unbind in onDestroy; the fragment's network
 * handlers test tvMsgContent for null to tell whether that has happened.
 */
package com.lanrorio.zdw.module.homePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class RepairHomeMsgFragment_ViewBinding implements Unbinder {
  private RepairHomeMsgFragment target;

  /**
   * Each lookup throws if its id is not found under source or the view has another class, so the
   * layout and these fields must be changed together.
   */
  public RepairHomeMsgFragment_ViewBinding(RepairHomeMsgFragment target, View source) {
    this.target = target;

    target.mIvMsgHead = Utils.findRequiredViewAsType(source, R.id.ivMsgHead, "field 'mIvMsgHead'", RoundImageView.class);
    target.tvMsgNickName = Utils.findRequiredViewAsType(source, R.id.tvMsgNickName, "field 'tvMsgNickName'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tvMsgContent, "field 'tvMsgContent'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.rlChatBtn = Utils.findRequiredViewAsType(source, R.id.rlChatBtn, "field 'rlChatBtn'", RelativeLayout.class);
    target.mLlOfficialWebsite = Utils.findRequiredViewAsType(source, R.id.llOfficialWebsite, "field 'mLlOfficialWebsite'", LinearLayout.class);
    target.mLlElectricalMember = Utils.findRequiredViewAsType(source, R.id.llElectricalMember, "field 'mLlElectricalMember'", LinearLayout.class);
    target.mLlElectricalDocumentation = Utils.findRequiredViewAsType(source, R.id.llElectricalDocumentation, "field 'mLlElectricalDocumentation'", LinearLayout.class);
    target.mLlTramInfo = Utils.findRequiredViewAsType(source, R.id.llTramInfo, "field 'mLlTramInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RepairHomeMsgFragment target = this.target;
    // A second unbind throws rather than doing nothing, so the fragment guards its single call
    // with a null check on the unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMsgHead = null;
    target.tvMsgNickName = null;
    target.tvMsgContent = null;
    target.tvMsgTime = null;
    target.rlChatBtn = null;
    target.mLlOfficialWebsite = null;
    target.mLlElectricalMember = null;
    target.mLlElectricalDocumentation = null;
    target.mLlTramInfo = null;
  }
}
