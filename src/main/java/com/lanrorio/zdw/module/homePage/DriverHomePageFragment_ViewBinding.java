/*
 * Binds the fragment's layout views to its fields and later releases them. The constructor looks
 * up each view by id under the given root view, casts it to the field's type and stores it in the
 * fragment. Butter Knife's findRequiredViewAsType throws if an id is absent from the root view, so
 * construction fails unless the layout holds every id listed. unbind reverses the binding by
 * nulling the same fields, and it can run only once per binding.
 */
package com.lanrorio.zdw.module.homePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.view.RoundImageView;

public class DriverHomePageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which marks the binding as cleared and makes a
   * second unbind throw.
   */
  private DriverHomePageFragment target;

  /**
   * source must be the inflated layout root that contains all twenty-two ids below. The target's
   * fields must be accessible from this package, because they are assigned directly.
   */
  public DriverHomePageFragment_ViewBinding(DriverHomePageFragment target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_all_order = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tv_all_order'", TextView.class);
    target.rg_order = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rg_order'", RadioGroup.class);
    // The field tv_1 is filled from the view whose id is rb_dfk, so the field name and the id
    // differ here. The message string names the field.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.rb_dfk, "field 'tv_1'", RadioButton.class);
    target.rb_ywc = Utils.findRequiredViewAsType(source, R.id.rb_ywc, "field 'rb_ywc'", RadioButton.class);
    target.rb_djd = Utils.findRequiredViewAsType(source, R.id.rb_djd, "field 'rb_djd'", RadioButton.class);
    target.rb_jxz = Utils.findRequiredViewAsType(source, R.id.rb_jxz, "field 'rb_jxz'", RadioButton.class);
    target.rl_by_bt = Utils.findRequiredViewAsType(source, R.id.rl_by_bt, "field 'rl_by_bt'", RelativeLayout.class);
    target.ll_shop_center = Utils.findRequiredViewAsType(source, R.id.ll_shop_center, "field 'll_shop_center'", LinearLayout.class);
    target.ll_live_center = Utils.findRequiredViewAsType(source, R.id.ll_live_center, "field 'll_live_center'", LinearLayout.class);
    target.ll_fav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'll_fav'", LinearLayout.class);
    target.ll_tel_400 = Utils.findRequiredViewAsType(source, R.id.ll_tel_400, "field 'll_tel_400'", LinearLayout.class);
    target.ll_jy = Utils.findRequiredViewAsType(source, R.id.ll_jy, "field 'll_jy'", LinearLayout.class);
    target.iv_truck_by_right_black = Utils.findRequiredViewAsType(source, R.id.iv_truck_by_right_black, "field 'iv_truck_by_right_black'", ImageView.class);
    target.iv_truck_type = Utils.findRequiredViewAsType(source, R.id.iv_truck_type, "field 'iv_truck_type'", ImageView.class);
    target.tv_truck_type = Utils.findRequiredViewAsType(source, R.id.tv_truck_type, "field 'tv_truck_type'", TextView.class);
    target.tv_truck_desp = Utils.findRequiredViewAsType(source, R.id.tv_truck_desp, "field 'tv_truck_desp'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the member, so the fields below can still be
    // nulled through it.
    DriverHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment holds no references to views from the released
    // layout after unbind returns.
    target.tv_name = null;
    target.iv_head = null;
    target.ll_setting = null;
    target.tv_fans = null;
    target.tv_follow = null;
    target.tv_all_order = null;
    target.rg_order = null;
    target.tv_1 = null;
    target.rb_ywc = null;
    target.rb_djd = null;
    target.rb_jxz = null;
    target.rl_by_bt = null;
    target.ll_shop_center = null;
    target.ll_live_center = null;
    target.ll_fav = null;
    target.ll_tel_400 = null;
    target.ll_jy = null;
    target.iv_truck_by_right_black = null;
    target.iv_truck_type = null;
    target.tv_truck_type = null;
    target.tv_truck_desp = null;
    target.relativeLayout = null;
  }
}
