/*
 * Connects LoginActivity's annotated fields and click methods to the views of its layout, and
 * undoes that in unbind. The constructor looks up each view by id and assigns the typed fields.
 * For the clickable views it installs a debouncing listener that calls the matching activity
 * method, and it keeps each of those views in a field so unbind can detach it. unbind may run only
 * once; it clears the target's fields and the listeners, so the views no longer reach the
 * activity.
 */
package com.lanrorio.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.view.CustomVideoView;
import com.lanrorio.view.MyEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296624;

  private View view2131296635;

  private View view2131296625;

  private View view2131296615;

  private View view2131297764;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", CustomVideoView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'btn_login'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131296624 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
    // calls btn_login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'btn_register'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loginByWX, "field 'mBtnLoginByWX' and method 'loginbyWX'");
    target.mBtnLoginByWX = Utils.castView(view, R.id.btn_loginByWX, "field 'mBtnLoginByWX'", ImageView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginbyWX();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBoxAgree, "field 'checkBoxAgree'", CheckBox.class);
    // btn_forget and ll_bg have no field on the activity, so only their listeners are set and
    // their views kept here.
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'btn_forget'");
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bg, "method 'll_bg'");
    view2131297764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_bg();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mBtnRegister = null;
    target.mBtnLoginByWX = null;
    target.tvContent = null;
    target.checkBoxAgree = null;

    // Removing each listener drops its reference to the target activity.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131297764.setOnClickListener(null);
    view2131297764 = null;
  }
}
