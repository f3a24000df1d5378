/*
 * Connects the view fields of an AccidentNearbyAdapter.ViewHolder to the views of one row, and
 * clears them again on unbind. The constructor looks up each field by its layout id inside source.
 * Unbind drops the reference to the holder and nulls every field, after which the holder must not
 * touch its views.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class AccidentNearbyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccidentNearbyAdapter.ViewHolder target;

  public AccidentNearbyAdapter$ViewHolder_ViewBinding(AccidentNearbyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if an id is missing from the row layout, or its view has another
    // type, binding fails here rather than leaving a null field.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.imageTag = Utils.findRequiredViewAsType(source, R.id.imageTag, "field 'imageTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // The field names differ from some ids: tvStar maps to tv_star and tvOrders to tv_orders.
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvOrders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tvOrders'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.imPhone = Utils.findRequiredViewAsType(source, R.id.imPhone, "field 'imPhone'", ImageView.class);
    target.imSelect = Utils.findRequiredViewAsType(source, R.id.imSelect, "field 'imSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccidentNearbyAdapter.ViewHolder target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.imageTag = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvStar = null;
    target.tvOrders = null;
    target.tvLocation = null;
    target.imPhone = null;
    target.imSelect = null;
  }
}
