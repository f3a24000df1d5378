/*
 * Binds the activity's toolbar, buttons and text fields to their views by id, and clears them
 * again on unbind.
 */
package com.lanrorio.activity.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  private ForgetPsdActivity target;

  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target, View source) {
    this.target = target;

    // Each lookup takes the view with this id under source as the given type; the quoted field
    // name identifies the field if a required view is missing.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.sendVerificationCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'sendVerificationCode'", Button.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.edtTxtPhone, "field 'etUserPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.edtTxtCode, "field 'etVerificationCode'", EditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.edtTxtPassword, "field 'etPassWord'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPsdActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call; afterwards all of the
    // activity's bound view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.sendVerificationCode = null;
    target.etUserPhone = null;
    target.etVerificationCode = null;
    target.etPassWord = null;
    target.btnOk = null;
  }
}
