/*
 * Looks up each view of the used-car details screen by id under the given root and assigns it to
 * the activity's field; unbind nulls them all. The one-argument constructor searches the window's
 * decor view, so it must run after the content view is set, or every lookup throws.
 */
package com.lanrorio.sucore.activity;

import android.view.View;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class NewUsedCarDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings are already cleared.
   */
  private NewUsedCarDetailsActivity target;

  public NewUsedCarDetailsActivity_ViewBinding(NewUsedCarDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewUsedCarDetailsActivity_ViewBinding(NewUsedCarDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another class;
    // the quoted text names the field in that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.newTitleBar, "field 'mTitleBar'", TitleBar.class);
    // The banner view must be of the Banner class, or this line throws.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.actvName, "field 'mCarName'", AppCompatTextView.class);
    target.mDanger = Utils.findRequiredViewAsType(source, R.id.actvDanger, "field 'mDanger'", AppCompatTextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.actvMoney, "field 'mMoney'", AppCompatTextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.actvLocation, "field 'mLocation'", AppCompatTextView.class);
    target.mWatch = Utils.findRequiredViewAsType(source, R.id.actvWatch, "field 'mWatch'", AppCompatTextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.actvDesc, "field 'mDesc'", AppCompatTextView.class);
    target.mBrand = Utils.findRequiredViewAsType(source, R.id.actvBrand, "field 'mBrand'", AppCompatTextView.class);
    target.mUsedDate = Utils.findRequiredViewAsType(source, R.id.actvUsedDate, "field 'mUsedDate'", AppCompatTextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.actvAge, "field 'mAge'", AppCompatTextView.class);
    target.mEngine = Utils.findRequiredViewAsType(source, R.id.actvEngine, "field 'mEngine'", AppCompatTextView.class);
    target.mPower = Utils.findRequiredViewAsType(source, R.id.actvPower, "field 'mPower'", AppCompatTextView.class);
    target.mKm = Utils.findRequiredViewAsType(source, R.id.actvKm, "field 'mKm'", AppCompatTextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.actvType, "field 'mType'", AppCompatTextView.class);
    target.mPerson = Utils.findRequiredViewAsType(source, R.id.actvPerson, "field 'mPerson'", AppCompatTextView.class);
    // The only container in this list; the rest are text views, so the layout's llcCallPhone must
    // be a LinearLayoutCompat.
    target.mLlcCallPhone = Utils.findRequiredViewAsType(source, R.id.llcCallPhone, "field 'mLlcCallPhone'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    NewUsedCarDetailsActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must cover every field bound above; a new binding needs a matching null here.
    target.mTitleBar = null;
    target.mBanner = null;
    target.mCarName = null;
    target.mDanger = null;
    target.mMoney = null;
    target.mLocation = null;
    target.mWatch = null;
    target.mDesc = null;
    target.mBrand = null;
    target.mUsedDate = null;
    target.mAge = null;
    target.mEngine = null;
    target.mPower = null;
    target.mKm = null;
    target.mType = null;
    target.mPerson = null;
    target.mLlcCallPhone = null;
  }
}
