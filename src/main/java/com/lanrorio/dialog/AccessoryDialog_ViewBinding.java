/*
 * Binds the eight AccessoryDialog view fields to their layout views by id and clears them again on
 * unbind.
 */
package com.lanrorio.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class AccessoryDialog_ViewBinding implements Unbinder {
  private AccessoryDialog target;

  public AccessoryDialog_ViewBinding(AccessoryDialog target) {
    // Binds against the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from the source or the view is not the expected class,
   * so a layout change without the matching id fails here at bind time.
   */
  public AccessoryDialog_ViewBinding(AccessoryDialog target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ib_add = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ib_add'", ImageButton.class);
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", GridView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
  }

  @Override
  public void unbind() {
    AccessoryDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first; the fields are then nulled so the activity holds no
    // views.
    this.target = null;

    target.tv_name = null;
    target.tv_id = null;
    target.tv_price = null;
    target.tv_number = null;
    target.tv_total = null;
    target.ib_add = null;
    target.gw = null;
    target.tv_close = null;
  }
}
