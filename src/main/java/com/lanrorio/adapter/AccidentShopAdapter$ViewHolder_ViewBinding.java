/*
 * Binds the seven view fields of an AccidentShopAdapter.ViewHolder to a row and releases them on
 * unbind. Here the field names differ from the ids: ivHead is iv_head, tvName is tv_name and
 * tvOrderNum is tv_order_num. checkItem must be a CheckBox.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class AccidentShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccidentShopAdapter.ViewHolder target;

  public AccidentShopAdapter$ViewHolder_ViewBinding(AccidentShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, fails immediately with the field named in the
    // message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.checkItem = Utils.findRequiredViewAsType(source, R.id.checkItem, "field 'checkItem'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AccidentShopAdapter.ViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException; after the first unbind, all of the holder's
    // fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvLocation = null;
    target.tvStar = null;
    target.tvOrderNum = null;
    target.tvDistance = null;
    target.checkItem = null;
  }
}
