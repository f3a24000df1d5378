/*
 * Links the eleven TextView fields of OrderAdapter1.ViewHolder to views found under an item view,
 * and sets them back to null on unbind. Its only constructor takes the item view as the search
 * root. Each lookup throws an error naming the field if the id is missing or the view is not a
 * TextView, so item_order_home_page1 must keep all eleven ids.
 */
package com.lanrorio.zdw.module.shopHomePage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class OrderAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter1.ViewHolder target;

  public OrderAdapter1$ViewHolder_ViewBinding(OrderAdapter1.ViewHolder target, View source) {
    this.target = target;

    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tvNameType, "field 'tvNameType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvBreakdown = Utils.findRequiredViewAsType(source, R.id.tvBreakdown, "field 'tvBreakdown'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvCanCashout = Utils.findRequiredViewAsType(source, R.id.tvCanCashout, "field 'tvCanCashout'", TextView.class);
    target.tvCashoutMoney = Utils.findRequiredViewAsType(source, R.id.tvCashoutMoney, "field 'tvCashoutMoney'", TextView.class);
    target.tvFutureMoney = Utils.findRequiredViewAsType(source, R.id.tvFutureMoney, "field 'tvFutureMoney'", TextView.class);
    // The fields textView and textView1 map to ids textView39 and textView41. OrderAdapter1 uses
    // textView as the caption beside tvCashoutMoney, and shows or hides textView1 together with
    // tvFutureMoney.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView39, "field 'textView'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'textView1'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes any second call throw before it touches the fields.
    OrderAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameType = null;
    target.tvMoney = null;
    target.tvDescription = null;
    target.tvBreakdown = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.tvCanCashout = null;
    target.tvCashoutMoney = null;
    target.tvFutureMoney = null;
    target.textView = null;
    target.textView1 = null;
  }
}
