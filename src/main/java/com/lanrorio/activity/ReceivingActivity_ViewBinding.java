/*
 * Binds ReceivingActivity's view fields by id, failing at once if a required view is missing or
 * has the wrong type. It also wires the statement button to onViewClicked through a debounced
 * listener. unbind reverses this exactly once, clearing every field and the listener.
 */
package com.lanrorio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import org.raphets.roundimageview.RoundImageView;

public class ReceivingActivity_ViewBinding implements Unbinder {
  private ReceivingActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View bthStatementView;

  @UiThread
  public ReceivingActivity_ViewBinding(ReceivingActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivingActivity_ViewBinding(final ReceivingActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // tvAddress is looked up by the tvPrice id.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvAddress'", TextView.class);
    target.tvToll = Utils.findRequiredViewAsType(source, R.id.tvToll, "field 'tvToll'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bthStatement, "field 'bthStatement' and method 'onViewClicked'");
    target.bthStatement = Utils.castView(view, R.id.bthStatement, "field 'bthStatement'", Button.class);
    bthStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivingActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvToll = null;
    target.ivPhone = null;
    target.bthStatement = null;
    target.toolbar = null;

    bthStatementView.setOnClickListener(null);
    bthStatementView = null;
  }
}
