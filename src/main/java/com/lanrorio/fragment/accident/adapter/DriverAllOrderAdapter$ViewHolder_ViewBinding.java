/*
 * Binds each view field of DriverAllOrderAdapter.ViewHolder to its view in an item layout, and
 * clears those fields again on unbind. The constructor looks up every id under the given source
 * view, casting to the field's declared type where a class is named, and keeps the holder.
 * unbind() then nulls every field it set and drops the holder reference, so a binding can be
 * cleared only once.
 */
package com.lanrorio.fragment.accident.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.suke.widget.SwitchButton;

public class DriverAllOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null after unbind(), which is how a second
   * unbind() call is detected.
   */
  private DriverAllOrderAdapter.ViewHolder target;

  /**
   * Every listed id must exist under source. Utils.findRequiredView throws when a view is missing
   * and puts the quoted field description in its message. The typed variant also fails when the
   * view is not of the given class.
   */
  public DriverAllOrderAdapter$ViewHolder_ViewBinding(DriverAllOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tvInsuranceName, "field 'tvInsuranceName'", TextView.class);
    target.tvDName = Utils.findRequiredViewAsType(source, R.id.tvDName, "field 'tvDName'", TextView.class);
    target.tvDPhone = Utils.findRequiredViewAsType(source, R.id.tvDPhone, "field 'tvDPhone'", TextView.class);
    target.tvDCode = Utils.findRequiredViewAsType(source, R.id.tvDCode, "field 'tvDCode'", TextView.class);
    target.tvDLocation = Utils.findRequiredViewAsType(source, R.id.tvDLocation, "field 'tvDLocation'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.ktView = Utils.findRequiredViewAsType(source, R.id.ktView, "field 'ktView'", LinearLayout.class);
    target.tvRName = Utils.findRequiredViewAsType(source, R.id.tvRName, "field 'tvRName'", TextView.class);
    target.tvRPhone = Utils.findRequiredViewAsType(source, R.id.tvRPhone, "field 'tvRPhone'", TextView.class);
    target.tvRAddress = Utils.findRequiredViewAsType(source, R.id.tvRAddress, "field 'tvRAddress'", TextView.class);
    target.tvRescueFee = Utils.findRequiredViewAsType(source, R.id.tvRescueFee, "field 'tvRescueFee'", TextView.class);
    target.tvRepairFee = Utils.findRequiredViewAsType(source, R.id.tvRepairFee, "field 'tvRepairFee'", TextView.class);
    target.tvFeeTotal = Utils.findRequiredViewAsType(source, R.id.tvFeeTotal, "field 'tvFeeTotal'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.bthContactInsurance = Utils.findRequiredViewAsType(source, R.id.bthContactInsurance, "field 'bthContactInsurance'", Button.class);
    target.bthRepair = Utils.findRequiredViewAsType(source, R.id.bthRepair, "field 'bthRepair'", Button.class);
    target.bthCancel = Utils.findRequiredViewAsType(source, R.id.bthCancel, "field 'bthCancel'", Button.class);
    target.bthSkip = Utils.findRequiredViewAsType(source, R.id.bthSkip, "field 'bthSkip'", Button.class);
    // These containers are bound as plain View without a cast, matching the View type the holder
    // declares for them.
    target.fragmentView = Utils.findRequiredView(source, R.id.fragmentView, "field 'fragmentView'");
    target.orderHead = Utils.findRequiredView(source, R.id.orderHead, "field 'orderHead'");
    target.orderRepair = Utils.findRequiredView(source, R.id.orderRepair, "field 'orderRepair'");
    target.orderFee = Utils.findRequiredView(source, R.id.orderFee, "field 'orderFee'");
    target.lineReasion = Utils.findRequiredView(source, R.id.lineReasion, "field 'lineReasion'");
    target.tvReasion = Utils.findRequiredViewAsType(source, R.id.tvReasion, "field 'tvReasion'", TextView.class);
    target.jiuyaunView = Utils.findRequiredView(source, R.id.jiuyaunView, "field 'jiuyaunView'");
    target.prijianView = Utils.findRequiredView(source, R.id.prijianView, "field 'prijianView'");
    target.gongshiView = Utils.findRequiredView(source, R.id.gongshiView, "field 'gongshiView'");
    target.totalView = Utils.findRequiredView(source, R.id.totalView, "field 'totalView'");
    target.xcView = Utils.findRequiredView(source, R.id.xcView, "field 'xcView'");
    // The holder's constructor configures xcList right after binding, so it must be assigned here
    // or that setup would fail.
    target.xcList = Utils.findRequiredViewAsType(source, R.id.xcList, "field 'xcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local so the field can be nulled before the views are released. A
    // repeated call then finds null and throws instead of clearing twice.
    DriverAllOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so these fields no longer keep the item's view tree reachable
    // through the holder.
    target.tvType = null;
    target.tvInsuranceName = null;
    target.tvDName = null;
    target.tvDPhone = null;
    target.tvDCode = null;
    target.tvDLocation = null;
    target.switchButton = null;
    target.ktView = null;
    target.tvRName = null;
    target.tvRPhone = null;
    target.tvRAddress = null;
    target.tvRescueFee = null;
    target.tvRepairFee = null;
    target.tvFeeTotal = null;
    target.tvTotal = null;
    target.bthContactInsurance = null;
    target.bthRepair = null;
    target.bthCancel = null;
    target.bthSkip = null;
    target.fragmentView = null;
    target.orderHead = null;
    target.orderRepair = null;
    target.orderFee = null;
    target.lineReasion = null;
    target.tvReasion = null;
    target.jiuyaunView = null;
    target.prijianView = null;
    target.gongshiView = null;
    target.totalView = null;
    target.xcView = null;
    target.xcList = null;
  }
}
