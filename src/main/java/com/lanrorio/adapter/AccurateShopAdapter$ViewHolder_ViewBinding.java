/*
 * Looks up each of the holder's eight row views by id in the source view and stores them in its
 * fields, so the adapter can set text, image and check state without further lookups. The
 * constructor binds all eight fields at once. unbind later sets all eight back to null and may run
 * only once per binding.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class AccurateShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccurateShopAdapter.ViewHolder target;

  public AccurateShopAdapter$ViewHolder_ViewBinding(AccurateShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, and the quoted field name appears in that error message.
    target.imHead = Utils.findRequiredViewAsType(source, R.id.imHead, "field 'imHead'", RoundImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.checkItem = Utils.findRequiredViewAsType(source, R.id.checkItem, "field 'checkItem'", CheckBox.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
  }

  @Override
  public void unbind() {
    AccurateShopAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are cleared, so the check above marks this
    // binding as spent.
    this.target = null;

    target.imHead = null;
    target.tvMoney = null;
    target.tvDistance = null;
    target.tvShop = null;
    target.tvPhone = null;
    target.checkItem = null;
    target.tvHot = null;
    target.tvStar = null;
  }
}
