/*
 * Binds the views of one RepairOrderStateAdapter.ViewHolder: the constructor finds each widget by
 * its id inside the item's root view and stores it in the matching holder field, and unbind later
 * clears those fields. ButterKnife.bind in the holder's constructor creates this binder, so the
 * lookups happen once per holder rather than once per row shown. The holder fields are written
 * directly, so each must keep the name used here and stay accessible from this package.
 */
package com.lanrorio.fragment.accident.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.suke.widget.SwitchButton;

public class RepairOrderStateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private RepairOrderStateAdapter.ViewHolder target;

  /**
   * source is the item's root view, and every lookup searches its subtree. Each id must exist in
   * that layout, or construction fails at once rather than at first use.
   */
  public RepairOrderStateAdapter$ViewHolder_ViewBinding(RepairOrderStateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing, naming the field
    // from the quoted text. It also fails if the view is not a TextView, so the quoted description
    // must stay in step with the field name for the message to be useful.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tvInsuranceName, "field 'tvInsuranceName'", TextView.class);
    target.tvDName = Utils.findRequiredViewAsType(source, R.id.tvDName, "field 'tvDName'", TextView.class);
    target.tvDPhone = Utils.findRequiredViewAsType(source, R.id.tvDPhone, "field 'tvDPhone'", TextView.class);
    target.tvDCode = Utils.findRequiredViewAsType(source, R.id.tvDCode, "field 'tvDCode'", TextView.class);
    target.tvDLocation = Utils.findRequiredViewAsType(source, R.id.tvDLocation, "field 'tvDLocation'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.tvRName = Utils.findRequiredViewAsType(source, R.id.tvRName, "field 'tvRName'", TextView.class);
    target.tvRPhone = Utils.findRequiredViewAsType(source, R.id.tvRPhone, "field 'tvRPhone'", TextView.class);
    target.tvRAddress = Utils.findRequiredViewAsType(source, R.id.tvRAddress, "field 'tvRAddress'", TextView.class);
    target.tvRescueFee = Utils.findRequiredViewAsType(source, R.id.tvRescueFee, "field 'tvRescueFee'", TextView.class);
    target.tvRepairFee = Utils.findRequiredViewAsType(source, R.id.tvRepairFee, "field 'tvRepairFee'", TextView.class);
    target.tvFeeTotal = Utils.findRequiredViewAsType(source, R.id.tvFeeTotal, "field 'tvFeeTotal'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.bthComplete = Utils.findRequiredViewAsType(source, R.id.bthComplete, "field 'bthComplete'", Button.class);
    target.bthSkip = Utils.findRequiredViewAsType(source, R.id.bthSkip, "field 'bthSkip'", Button.class);
    target.bthContactInsurance = Utils.findRequiredViewAsType(source, R.id.bthContactInsurance, "field 'bthContactInsurance'", Button.class);
    target.bthDriver = Utils.findRequiredViewAsType(source, R.id.bthDriver, "field 'bthDriver'", Button.class);
    // These container rows are kept as plain View because the adapter only changes their
    // visibility, so no cast is done.
    target.fragmentView = Utils.findRequiredView(source, R.id.fragmentView, "field 'fragmentView'");
    target.orderHead = Utils.findRequiredView(source, R.id.orderHead, "field 'orderHead'");
    target.orderRepair = Utils.findRequiredView(source, R.id.orderRepair, "field 'orderRepair'");
    target.orderFee = Utils.findRequiredView(source, R.id.orderFee, "field 'orderFee'");
    target.jiuyaunView = Utils.findRequiredView(source, R.id.jiuyaunView, "field 'jiuyaunView'");
    target.prijianView = Utils.findRequiredView(source, R.id.prijianView, "field 'prijianView'");
    target.gongshiView = Utils.findRequiredView(source, R.id.gongshiView, "field 'gongshiView'");
    target.totalView = Utils.findRequiredView(source, R.id.totalView, "field 'totalView'");
    target.ktView = Utils.findRequiredView(source, R.id.ktView, "field 'ktView'");
    target.lineReasion = Utils.findRequiredView(source, R.id.lineReasion, "field 'lineReasion'");
    target.tvReasion = Utils.findRequiredViewAsType(source, R.id.tvReasion, "field 'tvReasion'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the views below can still
    // be nulled through it.
    RepairOrderStateAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive its layout without keeping the views
    // alive.
    target.tvType = null;
    target.tvInsuranceName = null;
    target.tvDName = null;
    target.tvDPhone = null;
    target.tvDCode = null;
    target.tvDLocation = null;
    target.switchButton = null;
    target.tvRName = null;
    target.tvRPhone = null;
    target.tvRAddress = null;
    target.tvRescueFee = null;
    target.tvRepairFee = null;
    target.tvFeeTotal = null;
    target.tvTotal = null;
    target.bthComplete = null;
    target.bthSkip = null;
    target.bthContactInsurance = null;
    target.bthDriver = null;
    target.fragmentView = null;
    target.orderHead = null;
    target.orderRepair = null;
    target.orderFee = null;
    target.jiuyaunView = null;
    target.prijianView = null;
    target.gongshiView = null;
    target.totalView = null;
    target.ktView = null;
    target.lineReasion = null;
    target.tvReasion = null;
  }
}
