/*
 * Wires the views of one order row into the fields of AccurateOrderAdapter.ViewHolder and releases
 * them again. The constructor looks up each id in the row's root view and stores the result in the
 * matching holder field. unbind drops the holder reference first and then nulls every field, so
 * both methods must cover the same field set and unbind works only once per binding.
 */
package com.lanrorio.fragment.accurate.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

/**
 * Implements ButterKnife's Unbinder; ButterKnife.bind, called from the holder's constructor, finds
 * this class by the holder's class name plus the _ViewBinding suffix.
 */
public class AccurateOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which marks this binding as spent.
   */
  private AccurateOrderAdapter.ViewHolder target;

  /**
   * source is the inflated row layout. Every lookup below is required, so a missing id or a view
   * of another type makes findRequiredViewAsType throw, with the quoted field name in the message,
   * instead of leaving a null field.
   */
  public AccurateOrderAdapter$ViewHolder_ViewBinding(AccurateOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvAverageFee = Utils.findRequiredViewAsType(source, R.id.tvAverageFee, "field 'tvAverageFee'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvWorkingHoursFee = Utils.findRequiredViewAsType(source, R.id.tvWorkingHoursFee, "field 'tvWorkingHoursFee'", TextView.class);
    target.tvPartsFee = Utils.findRequiredViewAsType(source, R.id.tvPartsFee, "field 'tvPartsFee'", TextView.class);
    target.tvNamePay = Utils.findRequiredViewAsType(source, R.id.tvNamePay, "field 'tvNamePay'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPaymentTips = Utils.findRequiredViewAsType(source, R.id.tvPaymentTips, "field 'tvPaymentTips'", TextView.class);
    target.bthCancel = Utils.findRequiredViewAsType(source, R.id.bthCancel, "field 'bthCancel'", Button.class);
    target.bthPayment = Utils.findRequiredViewAsType(source, R.id.bthPayment, "field 'bthPayment'", Button.class);
    target.bthComplaint = Utils.findRequiredViewAsType(source, R.id.bthComplaint, "field 'bthComplaint'", Button.class);
    target.bthSettlement = Utils.findRequiredViewAsType(source, R.id.bthSettlement, "field 'bthSettlement'", Button.class);
    target.bthRefund = Utils.findRequiredViewAsType(source, R.id.bthRefund, "field 'bthRefund'", Button.class);
    target.bthEvaluate = Utils.findRequiredViewAsType(source, R.id.bthEvaluate, "field 'bthEvaluate'", Button.class);
    target.bthContact = Utils.findRequiredViewAsType(source, R.id.bthContact, "field 'bthContact'", Button.class);
    target.viewFunction = Utils.findRequiredViewAsType(source, R.id.viewFunction, "field 'viewFunction'", FrameLayout.class);
    target.workingHoursFeeView = Utils.findRequiredViewAsType(source, R.id.workingHoursFeeView, "field 'workingHoursFeeView'", FrameLayout.class);
    target.partsFeeView = Utils.findRequiredViewAsType(source, R.id.partsFeeView, "field 'partsFeeView'", FrameLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // orderTailView is declared as a plain View in the holder, so the untyped lookup is enough and
    // no type check is made.
    target.orderTailView = Utils.findRequiredView(source, R.id.orderTailView, "field 'orderTailView'");
  }

  @Override
  public void unbind() {
    AccurateOrderAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views; this list must match
    // the assignments in the constructor.
    target.tvName = null;
    target.tvType = null;
    target.tvName1 = null;
    target.tvAddress = null;
    target.tvCreateTime = null;
    target.tvAverageFee = null;
    target.tvDistance = null;
    target.tvWorkingHoursFee = null;
    target.tvPartsFee = null;
    target.tvNamePay = null;
    target.tvPayMoney = null;
    target.tvPaymentTips = null;
    target.bthCancel = null;
    target.bthPayment = null;
    target.bthComplaint = null;
    target.bthSettlement = null;
    target.bthRefund = null;
    target.bthEvaluate = null;
    target.bthContact = null;
    target.viewFunction = null;
    target.workingHoursFeeView = null;
    target.partsFeeView = null;
    target.frameLayout = null;
    target.orderTailView = null;
  }
}
