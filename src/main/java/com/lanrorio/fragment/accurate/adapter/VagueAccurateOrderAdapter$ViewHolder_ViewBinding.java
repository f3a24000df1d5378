/*
 * Fills the adapter ViewHolder's widget fields from the views under a row's root view, and clears
 * them again on unbind. The constructor must run first. It looks up all 27 ids below source and
 * stops with an exception if any is missing or has the wrong class, so the row layout has to
 * contain every one of them. unbind then nulls the same 27 fields and forgets the holder. A second
 * unbind throws instead of silently doing nothing.
 */
package com.lanrorio.fragment.accurate.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class VagueAccurateOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set in the constructor and nulled in unbind, and that
   * null is what lets unbind detect a repeated call.
   */
  private VagueAccurateOrderAdapter.ViewHolder target;

  /**
   * source is the row's root view. findRequiredViewAsType searches below it and throws when the id
   * is absent or the view is not of the requested class; the quoted field name is only used in
   * that error message.
   */
  public VagueAccurateOrderAdapter$ViewHolder_ViewBinding(VagueAccurateOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each assignment here writes straight into the holder's package-visible field, so the
    // holder's field names and types must match these lines exactly.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvAverageFee = Utils.findRequiredViewAsType(source, R.id.tvAverageFee, "field 'tvAverageFee'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvTotalRoadFee = Utils.findRequiredViewAsType(source, R.id.tvTotalRoadFee, "field 'tvTotalRoadFee'", TextView.class);
    target.tvWorkingHoursFee = Utils.findRequiredViewAsType(source, R.id.tvWorkingHoursFee, "field 'tvWorkingHoursFee'", TextView.class);
    target.tvPartsFee = Utils.findRequiredViewAsType(source, R.id.tvPartsFee, "field 'tvPartsFee'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tvTotalFee, "field 'tvTotalFee'", TextView.class);
    target.tvRoadPay = Utils.findRequiredViewAsType(source, R.id.tvRoadPay, "field 'tvRoadPay'", TextView.class);
    target.tvRoadPayFee = Utils.findRequiredViewAsType(source, R.id.tvRoadPayFee, "field 'tvRoadPayFee'", TextView.class);
    target.tvRepairPay = Utils.findRequiredViewAsType(source, R.id.tvRepairPay, "field 'tvRepairPay'", TextView.class);
    target.tvRepairFee = Utils.findRequiredViewAsType(source, R.id.tvRepairFee, "field 'tvRepairFee'", TextView.class);
    target.bthStatement = Utils.findRequiredViewAsType(source, R.id.bthStatement, "field 'bthStatement'", Button.class);
    target.bthArrive = Utils.findRequiredViewAsType(source, R.id.bthArrive, "field 'bthArrive'", Button.class);
    target.bthFinished = Utils.findRequiredViewAsType(source, R.id.bthFinished, "field 'bthFinished'", Button.class);
    target.bthNavigation = Utils.findRequiredViewAsType(source, R.id.bthNavigation, "field 'bthNavigation'", Button.class);
    target.bthContact = Utils.findRequiredViewAsType(source, R.id.bthContact, "field 'bthContact'", Button.class);
    target.viewTotalRoadFee = Utils.findRequiredViewAsType(source, R.id.viewTotalRoadFee, "field 'viewTotalRoadFee'", FrameLayout.class);
    target.workingHoursFeeView = Utils.findRequiredViewAsType(source, R.id.workingHoursFeeView, "field 'workingHoursFeeView'", FrameLayout.class);
    target.partsFeeView = Utils.findRequiredViewAsType(source, R.id.partsFeeView, "field 'partsFeeView'", FrameLayout.class);
    target.viewTotalFee = Utils.findRequiredViewAsType(source, R.id.viewTotalFee, "field 'viewTotalFee'", FrameLayout.class);
    target.viewRoadPayFee = Utils.findRequiredViewAsType(source, R.id.viewRoadPayFee, "field 'viewRoadPayFee'", FrameLayout.class);
    target.viewRepairFee = Utils.findRequiredViewAsType(source, R.id.viewRepairFee, "field 'viewRepairFee'", FrameLayout.class);
    // viewTail is declared as a plain View, so it is found without a class check and any widget
    // type with that id is accepted.
    target.viewTail = Utils.findRequiredView(source, R.id.viewTail, "field 'viewTail'");
  }

  @Override
  public void unbind() {
    // Copied to a local first so the binding's own reference can be cleared before the views are
    // released.
    VagueAccurateOrderAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer keeps the row's widgets alive through these
    // references once the binding is released.
    target.tvName = null;
    target.tvType = null;
    target.tvName1 = null;
    target.tvAddress = null;
    target.tvCreateTime = null;
    target.tvAverageFee = null;
    target.tvDistance = null;
    target.tvTotalRoadFee = null;
    target.tvWorkingHoursFee = null;
    target.tvPartsFee = null;
    target.tvTotalFee = null;
    target.tvRoadPay = null;
    target.tvRoadPayFee = null;
    target.tvRepairPay = null;
    target.tvRepairFee = null;
    target.bthStatement = null;
    target.bthArrive = null;
    target.bthFinished = null;
    target.bthNavigation = null;
    target.bthContact = null;
    target.viewTotalRoadFee = null;
    target.workingHoursFeeView = null;
    target.partsFeeView = null;
    target.viewTotalFee = null;
    target.viewRoadPayFee = null;
    target.viewRepairFee = null;
    target.viewTail = null;
  }
}
