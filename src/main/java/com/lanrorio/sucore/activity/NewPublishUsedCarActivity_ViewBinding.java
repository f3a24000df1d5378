/*
 * Looks up each view of the used-car publishing screen by id under the given root and assigns it
 * to the activity's matching field; unbind sets them all back to null so the activity stops
 * holding its views. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set.
 */
package com.lanrorio.sucore.activity;

import android.view.View;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import com.hjq.bar.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class NewPublishUsedCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private NewPublishUsedCarActivity target;

  public NewPublishUsedCarActivity_ViewBinding(NewPublishUsedCarActivity target) {
    // The decor view has the layout only after setContentView; before that, every lookup below
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public NewPublishUsedCarActivity_ViewBinding(NewPublishUsedCarActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another class;
    // the quoted field text is used in that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.newTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mImgRv = Utils.findRequiredViewAsType(source, R.id.rvImg, "field 'mImgRv'", RecyclerView.class);
    target.mSpCarModel = Utils.findRequiredViewAsType(source, R.id.spCarModel, "field 'mSpCarModel'", Spinner.class);
    target.mClBrand = Utils.findRequiredViewAsType(source, R.id.clBrand, "field 'mClBrand'", ConstraintLayout.class);
    target.mClCarAge = Utils.findRequiredViewAsType(source, R.id.clCarAge, "field 'mClCarAge'", ConstraintLayout.class);
    target.mClUsedDate = Utils.findRequiredViewAsType(source, R.id.clUsedDate, "field 'mClUsedDate'", ConstraintLayout.class);
    target.mClFuel = Utils.findRequiredViewAsType(source, R.id.clFuel, "field 'mClFuel'", ConstraintLayout.class);
    // Id and field keep the spelling clFffiliated, so the layout must use exactly that id.
    target.mClFffiliated = Utils.findRequiredViewAsType(source, R.id.clFffiliated, "field 'mClFffiliated'", ConstraintLayout.class);
    target.mClDanger = Utils.findRequiredViewAsType(source, R.id.clDanger, "field 'mClDanger'", ConstraintLayout.class);
    target.mSpBrand = Utils.findRequiredViewAsType(source, R.id.spBrand, "field 'mSpBrand'", Spinner.class);
    target.mSpCarAge = Utils.findRequiredViewAsType(source, R.id.spCarAge, "field 'mSpCarAge'", Spinner.class);
    target.mSpFuel = Utils.findRequiredViewAsType(source, R.id.spFuel, "field 'mSpFuel'", Spinner.class);
    target.mSpFffiliated = Utils.findRequiredViewAsType(source, R.id.spFffiliated, "field 'mSpFffiliated'", Spinner.class);
    target.mSpDanger = Utils.findRequiredViewAsType(source, R.id.spDanger, "field 'mSpDanger'", Spinner.class);
    // Bound as a text view, not an edit field, unlike the engine, power, km, model, description
    // and price fields below.
    target.mUsedDate = Utils.findRequiredViewAsType(source, R.id.actvUsedDate, "field 'mUsedDate'", AppCompatTextView.class);
    target.mEngine = Utils.findRequiredViewAsType(source, R.id.actvEngine, "field 'mEngine'", AppCompatEditText.class);
    target.mPower = Utils.findRequiredViewAsType(source, R.id.actvPower, "field 'mPower'", AppCompatEditText.class);
    target.mKm = Utils.findRequiredViewAsType(source, R.id.acetKm, "field 'mKm'", AppCompatEditText.class);
    target.mCarModel = Utils.findRequiredViewAsType(source, R.id.acetCarModel, "field 'mCarModel'", AppCompatEditText.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.acetDesc, "field 'mDesc'", AppCompatEditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.acetCarPrice, "field 'mPrice'", AppCompatEditText.class);
    // Bound as a ConstraintLayout, so the layout's clSubmit element must be of that type.
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.clSubmit, "field 'mSubmit'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    NewPublishUsedCarActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even if a later line failed, unbind could not run again on
    // it.
    this.target = null;

    // Must null every field bound in the constructor; a new binding needs a matching line here.
    target.mTitleBar = null;
    target.mImgRv = null;
    target.mSpCarModel = null;
    target.mClBrand = null;
    target.mClCarAge = null;
    target.mClUsedDate = null;
    target.mClFuel = null;
    target.mClFffiliated = null;
    target.mClDanger = null;
    target.mSpBrand = null;
    target.mSpCarAge = null;
    target.mSpFuel = null;
    target.mSpFffiliated = null;
    target.mSpDanger = null;
    target.mUsedDate = null;
    target.mEngine = null;
    target.mPower = null;
    target.mKm = null;
    target.mCarModel = null;
    target.mDesc = null;
    target.mPrice = null;
    target.mSubmit = null;
  }
}
