/*
 * Wires the nine view fields of an AccidentReplyAdapter.ViewHolder to one row and undoes that on
 * unbind. It expects the same ids as the nearby-shop row binding, since both adapters inflate
 * item_await_view. Unbind may run only once: it checks target, clears it first and then nulls each
 * field, and a second call throws IllegalStateException.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class AccidentReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccidentReplyAdapter.ViewHolder target;

  public AccidentReplyAdapter$ViewHolder_ViewBinding(AccidentReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the failure message if this required view cannot be
    // found or cast.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.imageTag = Utils.findRequiredViewAsType(source, R.id.imageTag, "field 'imageTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvOrders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tvOrders'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // imPhone and imSelect are the two views the adapter registers as child click targets.
    target.imPhone = Utils.findRequiredViewAsType(source, R.id.imPhone, "field 'imPhone'", ImageView.class);
    target.imSelect = Utils.findRequiredViewAsType(source, R.id.imSelect, "field 'imSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccidentReplyAdapter.ViewHolder target = this.target;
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
