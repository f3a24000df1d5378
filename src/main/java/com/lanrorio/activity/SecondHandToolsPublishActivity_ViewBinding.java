/*
 * Wires the activity's annotated view fields to views in a layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root; the two-argument one looks up
 * each id under that root, failing at once if a view is absent or of the wrong type. unbind drops
 * every reference and may run only once.
 */
package com.lanrorio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.hjq.bar.TitleBar;

public class SecondHandToolsPublishActivity_ViewBinding implements Unbinder {
  private SecondHandToolsPublishActivity target;

  @UiThread
  public SecondHandToolsPublishActivity_ViewBinding(SecondHandToolsPublishActivity target) {
    // Resolves views from the activity's whole window, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondHandToolsPublishActivity_ViewBinding(SecondHandToolsPublishActivity target,
      View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a lookup fails.
    target.newTitleBar = Utils.findRequiredViewAsType(source, R.id.newTitleBar, "field 'newTitleBar'", TitleBar.class);
    target.mSpToolsType = Utils.findRequiredViewAsType(source, R.id.spToolsType, "field 'mSpToolsType'", Spinner.class);
    target.mSpToolsLife = Utils.findRequiredViewAsType(source, R.id.spToolsLife, "field 'mSpToolsLife'", Spinner.class);
    target.mSpToolsStatus = Utils.findRequiredViewAsType(source, R.id.spToolsStatus, "field 'mSpToolsStatus'", Spinner.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'mRvImg'", RecyclerView.class);
    target.mSecondToolsPublish = Utils.findRequiredViewAsType(source, R.id.llSecondToolsPublish, "field 'mSecondToolsPublish'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etSecondToolsName, "field 'mEtName'", EditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.etSecondToolsPrice, "field 'mEtPrice'", EditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.etSecondToolsDesc, "field 'mEtDesc'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etSecondToolsAddress, "field 'mEtAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandToolsPublishActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently; clearing
    // target just below is what arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views releases them with the layout while the activity object may live on; none
    // may be used after this.
    target.newTitleBar = null;
    target.mSpToolsType = null;
    target.mSpToolsLife = null;
    target.mSpToolsStatus = null;
    target.mRvImg = null;
    target.mSecondToolsPublish = null;
    target.mEtName = null;
    target.mEtPrice = null;
    target.mEtDesc = null;
    target.mEtAddress = null;
  }
}
