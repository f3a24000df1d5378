/*
 * Connects the title, distance and address text views of an AccidentSelectShopAdapter.ViewHolder
 * to one row, and nulls them on unbind.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class AccidentSelectShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccidentSelectShopAdapter.ViewHolder target;

  public AccidentSelectShopAdapter$ViewHolder_ViewBinding(AccidentSelectShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is required, so a row missing one of these ids fails at binding time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AccidentSelectShopAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDistance = null;
    target.tvAddress = null;
  }
}
