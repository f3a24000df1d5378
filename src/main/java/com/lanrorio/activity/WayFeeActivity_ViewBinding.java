/*
 * Connects WayFeeActivity's annotated fields to views in its layout and sends clicks on the phone
 * icon, cancel button and submit button to onClickView. The one-argument constructor searches the
 * activity's decor view, and each required lookup throws if the id is missing or the view has the
 * wrong type. unbind clears every field and listener and may run only once.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class WayFeeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null target means the bindings were already released.
   */
  private WayFeeActivity target;

  /**
   * Holds the phone icon view so unbind can remove its click listener.
   */
  private View view2131297200;

  /**
   * Holds the cancel button view so unbind can remove its click listener.
   */
  private View view2131296580;

  /**
   * Holds the submit button view so unbind can remove its click listener.
   */
  private View view2131296546;

  public WayFeeActivity_ViewBinding(WayFeeActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WayFeeActivity_ViewBinding(final WayFeeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tvCounty, "field 'tvCounty'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tvBill, "field 'tvBill'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imPhone, "field 'imPhone' and method 'onClickView'");
    target.imPhone = Utils.castView(view, R.id.imPhone, "field 'imPhone'", ImageView.class);
    view2131297200 = view;
    // DebouncingOnClickListener ignores a click that follows too soon after another, so a quick
    // double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // payLater is bound as a plain View, with no cast and no click handler.
    target.payLater = Utils.findRequiredView(source, R.id.payLater, "field 'payLater'");
    view = Utils.findRequiredView(source, R.id.bthCancel, "field 'bthCancel' and method 'onClickView'");
    // bthCancel is declared as a View, so no cast is needed.
    target.bthCancel = view;
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bthSubmit, "field 'bthSubmit' and method 'onClickView'");
    target.bthSubmit = Utils.castView(view, R.id.bthSubmit, "field 'bthSubmit'", Button.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The field named tvMoney is bound to the tvMoneyFee id.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoneyFee, "field 'tvMoney'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.tvCancelTips = Utils.findRequiredViewAsType(source, R.id.tvCancelTips, "field 'tvCancelTips'", TextView.class);
  }

  @Override
  public void unbind() {
    WayFeeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mapView = null;
    target.tvCounty = null;
    target.tvAddress = null;
    target.tvBill = null;
    target.linearLayout = null;
    target.imPhone = null;
    target.tvDistance = null;
    target.payLater = null;
    target.bthCancel = null;
    target.bthSubmit = null;
    target.tvMoney = null;
    target.tvStar = null;
    target.tvCancelTips = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // their handlers.
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
