/*
 * Connects RegisterActivity's annotated view fields to the views in its layout. The constructor
 * looks up each view by id, casts it to the field's type and stores it on the target. unbind
 * clears every field and the target reference, and a second call to unbind throws.
 */
package com.lanrorio.activity.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Searches the whole window through the decor view, so it must run after the content view is
   * set.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception that names the field in the
    // quoted description.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etVerificationCode'", EditText.class);
    target.sendVerificationCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'sendVerificationCode'", Button.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassWord'", EditText.class);
    target.etTjr = Utils.findRequiredViewAsType(source, R.id.et_tjr, "field 'etTjr'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", RelativeLayout.class);
    target.city_value = Utils.findRequiredViewAsType(source, R.id.city_value, "field 'city_value'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.etVerificationCode = null;
    target.sendVerificationCode = null;
    target.etUserPhone = null;
    target.etPassWord = null;
    target.etTjr = null;
    target.btnRegister = null;
    target.rgType = null;
    target.ll_city = null;
    target.city_value = null;
    target.checkBox = null;
    target.tvContent = null;
  }
}
