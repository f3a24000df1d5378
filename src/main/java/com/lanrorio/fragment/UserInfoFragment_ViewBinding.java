/*
 * Connects the fragment's annotated view fields to the views of an inflated layout and later
 * releases them. The constructor, reached through ButterKnife.bind in onCreateView, looks up each
 * id in source and stores the cast view in the matching field, and unbind clears the same fields.
 * The two calls must come in that order, and a binding can be cleared only once. Twenty-three
 * fields are handled in both steps.
 */
package com.lanrorio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it knows which fragment's fields to clear. Its null value afterwards
   * marks the binding as cleared.
   */
  private UserInfoFragment target;

  /**
   * Each lookup fails at once, with the quoted field name in its message, when the id is missing
   * from source or the view is not of the given class. A layout change therefore breaks here
   * rather than at a later use of the field.
   */
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.ll_driver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'll_driver'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.nickname_value, "field 'tvNickname'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.city_value, "field 'tvCity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address_value, "field 'tvAddress'", TextView.class);
    target.tvNicknameText = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNicknameText'", TextView.class);
    target.tvLicensenum = Utils.findRequiredViewAsType(source, R.id.licensenum_value, "field 'tvLicensenum'", TextView.class);
    target.tvBossName = Utils.findRequiredViewAsType(source, R.id.bossname_value, "field 'tvBossName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.introduction_value, "field 'tvIntroduction'", TextView.class);
    target.tvPlatenumValue = Utils.findRequiredViewAsType(source, R.id.platenum_value, "field 'tvPlatenumValue'", TextView.class);
    target.tvPlatenum = Utils.findRequiredViewAsType(source, R.id.platenum, "field 'tvPlatenum'", TextView.class);
    target.tvTechniciannumValue = Utils.findRequiredViewAsType(source, R.id.techniciannum_value, "field 'tvTechniciannumValue'", TextView.class);
    target.tvTechniciannum = Utils.findRequiredViewAsType(source, R.id.techniciannum, "field 'tvTechniciannum'", TextView.class);
    target.tvBrandValue = Utils.findRequiredViewAsType(source, R.id.brand_value, "field 'tvBrandValue'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'tvBrand'", TextView.class);
    target.tvTruckpicurl = Utils.findRequiredViewAsType(source, R.id.truckpicurl, "field 'tvTruckpicurl'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.truckpicurl_value, "field 'ivPic'", ImageView.class);
    target.tvCarnum = Utils.findRequiredViewAsType(source, R.id.carnum_value, "field 'tvCarnum'", TextView.class);
    target.tvDrBrand = Utils.findRequiredViewAsType(source, R.id.drbrand_value, "field 'tvDrBrand'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.mode_value, "field 'tvMode'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.vin_value, "field 'tvVin'", TextView.class);
    target.ivCarlicensea = Utils.findRequiredViewAsType(source, R.id.carlicensea_value, "field 'ivCarlicensea'", ImageView.class);
    target.ivCarlicenseb = Utils.findRequiredViewAsType(source, R.id.carlicenseb_value, "field 'ivCarlicenseb'", ImageView.class);
  }

  /**
   * Reads and nulls target before clearing the fields, so a second call finds null and throws
   * IllegalStateException instead of running again. Nulling the fields drops the fragment's
   * references to the old view tree.
   */
  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_other = null;
    target.ll_driver = null;
    target.tvNickname = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.tvNicknameText = null;
    target.tvLicensenum = null;
    target.tvBossName = null;
    target.tvIntroduction = null;
    target.tvPlatenumValue = null;
    target.tvPlatenum = null;
    target.tvTechniciannumValue = null;
    target.tvTechniciannum = null;
    target.tvBrandValue = null;
    target.tvBrand = null;
    target.tvTruckpicurl = null;
    target.ivPic = null;
    target.tvCarnum = null;
    target.tvDrBrand = null;
    target.tvMode = null;
    target.tvVin = null;
    target.ivCarlicensea = null;
    target.ivCarlicenseb = null;
  }
}
