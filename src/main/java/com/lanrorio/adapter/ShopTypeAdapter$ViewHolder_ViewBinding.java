/*
 * Finds the type-name text view and the card view under a ShopTypeAdapter row and assigns them to
 * the holder, then clears both fields on unbind. The holder is usable only between construction
 * and unbind.
 */
package com.lanrorio.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class ShopTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopTypeAdapter.ViewHolder target;

  public ShopTypeAdapter$ViewHolder_ViewBinding(ShopTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.cardViewBg = Utils.findRequiredViewAsType(source, R.id.cardViewBg, "field 'cardViewBg'", CardView.class);
  }

  @Override
  public void unbind() {
    ShopTypeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.cardViewBg = null;
  }
}
