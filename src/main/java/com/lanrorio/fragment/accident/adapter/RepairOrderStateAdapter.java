/*
 * Fills each row of a list of accident repair orders from an AccidentOrderEntity and decides which
 * sections and action buttons the row shows. The type string given at construction picks one
 * branch, and inside that branch the entity's orderstate picks the status label and the bthSkip
 * text. convert first resets every part a branch may change, then opens the parts for the current
 * type, then hides fee rows that have no value. Last, it registers child click listeners, whose
 * handling is left to whoever listens on the adapter.
 */
package com.lanrorio.fragment.accident.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.AccidentOrderEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.widget.SwitchButton;

public class RepairOrderStateAdapter extends BaseQuickAdapter<AccidentOrderEntity, RepairOrderStateAdapter.ViewHolder>{

    /**
     * Fixed for the adapter's life and compared with "4", "1", "6", "9" and "10" in convert. Any
     * other value leaves only the reset defaults shown.
     */
    private String type;

    public RepairOrderStateAdapter(String type){
        super(R.layout.item_repair_order);
        this.type = type;
    }
    @Override
    protected void convert(ViewHolder helper, AccidentOrderEntity item) {
        String orderstate = item.getOrderstate();
        String insurerName = item.getInsurerName();
        String driverName = item.getDriverName();
        String driverMobile = item.getDriverMobile();
        String location = item.getLocation();
        String truckno = item.getTruckno();
        String needsurvey = item.getNeedsurvey();
        String picurl = item.getPicurl();
        String repairName = item.getRepairName();
        String repairLocation = item.getRepairLocation();
        String repairMobile = item.getRepairMobile();
        String total_accessory_price = item.getTotal_accessory_price();
        String total_hourly_price = item.getTotal_hourly_price();
        String rescuecost = item.getRescuecost();
        String total = item.getTotal();
        String rescue_reasion = item.getRescue_reasion();
        String insurance_loss_reasion = item.getInsurance_loss_reasion();
        helper.tvDCode.setText(truckno);
        helper.tvDName.setText(driverName);
        helper.tvDLocation.setText(location);
        helper.tvDPhone.setText(driverMobile);
        helper.tvRName.setText(repairName);
        helper.tvRAddress.setText(repairLocation);
        helper.tvRPhone.setText(repairMobile);
        // Amounts are shown as received with a ¥ prefix; no number parsing or formatting is done.
        helper.tvRescueFee.setText("¥"+rescuecost);
        helper.tvRepairFee.setText("¥"+total_accessory_price);
        helper.tvFeeTotal.setText("¥"+total_hourly_price);
        helper.tvTotal.setText("¥"+total);
        // Comparing with the literal first means a null needsurvey just gives an unchecked switch.
        // The switch is disabled, so it only displays the value.
        helper.switchButton.setChecked("1".equals(needsurvey));
        helper.switchButton.setEnabled(false);
        helper.tvInsuranceName.setText(insurerName);
        // Reset to the common default: all three sections, both conditional buttons, ktView and
        // the reason line are hidden, and the driver button is shown. The branches then mostly
        // turn things on; type "4" is the one that hides bthDriver.
        helper.orderHead.setVisibility(View.GONE);
        helper.orderRepair.setVisibility(View.GONE);
        helper.orderFee.setVisibility(View.GONE);
        helper.bthComplete.setVisibility(View.GONE);
        helper.bthSkip.setVisibility(View.GONE);
        helper.ktView.setVisibility(View.GONE);
        helper.lineReasion.setVisibility(View.GONE);
        helper.bthDriver.setVisibility(View.VISIBLE);
        String orderstate1 = item.getOrderstate();
        // For type "4" the order state may be "5" or "4". Both show bthSkip with the same text and
        // differ only in the status label.
        if ("4".equals(type)) {//待接单
            helper.orderHead.setVisibility(View.VISIBLE);
            helper.bthDriver.setVisibility(View.GONE);
            helper.ktView.setVisibility(View.VISIBLE);
            if("5".equals(orderstate1)){
                helper.tvType.setText("待确认");
                helper.bthSkip.setVisibility(View.VISIBLE);
                helper.bthSkip.setText("立即抢单");
            }
            if("4".equals(orderstate1)){
                helper.bthSkip.setVisibility(View.VISIBLE);
                helper.bthSkip.setText("立即抢单");
                helper.tvType.setText("待接单");
            }
        }else if("1".equals(type)) {//待勘查
            helper.orderHead.setVisibility(View.VISIBLE);
            helper.orderRepair.setVisibility(View.VISIBLE);
            if("1".equals(orderstate)){
                helper.bthSkip.setVisibility(View.VISIBLE);
                helper.tvType.setText("待勘探");
                helper.bthSkip.setText("上传勘探");
            }else if("2".equals(orderstate)){
                helper.tvType.setText("待审核");
            }else if("3".equals(orderstate)){
                helper.bthSkip.setVisibility(View.VISIBLE);
                helper.tvType.setText("审核未通过");
                helper.bthSkip.setText("上传勘探");
                helper.lineReasion.setVisibility(View.VISIBLE);
                helper.tvReasion.setText(rescue_reasion);
            }
        }else if("6".equals(type)) {//待定损
            helper.orderHead.setVisibility(View.VISIBLE);
            helper.orderRepair.setVisibility(View.VISIBLE);
            helper.orderFee.setVisibility(View.VISIBLE);
            if("6".equals(orderstate)){
                helper.bthSkip.setVisibility(View.VISIBLE);
                helper.tvType.setText("待定损");
                helper.bthSkip.setText("上传报价单");
            }else if("7".equals(orderstate)){
                helper.tvType.setText("待审核");
            }else if("8".equals(orderstate)){
                helper.bthSkip.setVisibility(View.VISIBLE);
                helper.tvType.setText("审核未通过");
                helper.bthSkip.setText("上传报价单");
                helper.lineReasion.setVisibility(View.VISIBLE);
                helper.tvReasion.setText(insurance_loss_reasion);
            }
        }else if("9".equals(type)) {//待结算
            helper.orderRepair.setVisibility(View.VISIBLE);
            helper.orderFee.setVisibility(View.VISIBLE);
            helper.bthComplete.setVisibility(View.VISIBLE);
        }else if("10".equals(type)) {//已完成
            helper.orderHead.setVisibility(View.VISIBLE);
            helper.orderRepair.setVisibility(View.VISIBLE);
            helper.orderFee.setVisibility(View.VISIBLE);
            if("10".equals(orderstate)){
                helper.tvType.setText("待结算");
            }else if("11".equals(orderstate)){
                helper.tvType.setText("未通过");
            }else if("12".equals(orderstate)) {
                helper.tvType.setText("支付完成");
            }
        }
        // These four rows are shown only when the item has that fee; each is set both ways
        // because a recycled holder keeps the visibility from its previous item.
        helper.jiuyaunView.setVisibility(TextUtils.isEmpty(rescuecost) ? View.GONE : View.VISIBLE);
        helper.prijianView.setVisibility(TextUtils.isEmpty(total_accessory_price) ? View.GONE : View.VISIBLE);
        helper.gongshiView.setVisibility(TextUtils.isEmpty(total_hourly_price) ? View.GONE : View.VISIBLE);
        helper.totalView.setVisibility(TextUtils.isEmpty(total) ? View.GONE : View.VISIBLE);
        // Runs after the branches, so it overrides them. For example, with type "6" and all four
        // amounts null or empty, orderFee is first made visible and then hidden here.
        // TextUtils.isEmpty counts null as empty.
        if(TextUtils.isEmpty(total)&&TextUtils.isEmpty(rescuecost)&&TextUtils.isEmpty(total_accessory_price)&&TextUtils.isEmpty(total_hourly_price)){
            helper.orderFee.setVisibility(View.GONE);
        }
        // Clicks on these four buttons are forwarded to the adapter's item-child click listener,
        // which tells them apart by view id. bthContactInsurance is never hidden by this method.
        helper.addOnClickListener(R.id.bthDriver)
                .addOnClickListener(R.id.bthContactInsurance)
                .addOnClickListener(R.id.bthSkip)
                .addOnClickListener(R.id.bthComplete);
    }

    /**
     * Holds the row's widgets. Each field is filled once when the holder is created and is then
     * reused across convert calls.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvInsuranceName)
        TextView tvInsuranceName;
        @BindView(R.id.tvDName)
        TextView tvDName;
        @BindView(R.id.tvDPhone)
        TextView tvDPhone;
        @BindView(R.id.tvDCode)
        TextView tvDCode;
        @BindView(R.id.tvDLocation)
        TextView tvDLocation;
        @BindView(R.id.switchButton)
        SwitchButton switchButton;
        @BindView(R.id.tvRName)
        TextView tvRName;
        @BindView(R.id.tvRPhone)
        TextView tvRPhone;
        @BindView(R.id.tvRAddress)
        TextView tvRAddress;
        @BindView(R.id.tvRescueFee)
        TextView tvRescueFee;
        @BindView(R.id.tvRepairFee)
        TextView tvRepairFee;
        @BindView(R.id.tvFeeTotal)
        TextView tvFeeTotal;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.bthComplete)
        Button bthComplete;
        @BindView(R.id.bthSkip)
        Button bthSkip;
        @BindView(R.id.bthContactInsurance)
        Button bthContactInsurance;
        @BindView(R.id.bthDriver)
        Button bthDriver;
        @BindView(R.id.fragmentView)
        View fragmentView;
        /**
         * orderHead, orderRepair and orderFee are the three sections whose visibility each type
         * branch turns on.
         */
        @BindView(R.id.orderHead)
        View orderHead;
        @BindView(R.id.orderRepair)
        View orderRepair;
        @BindView(R.id.orderFee)
        View orderFee;
        @BindView(R.id.jiuyaunView)
        View jiuyaunView;
        @BindView(R.id.prijianView)
        View prijianView;
        @BindView(R.id.gongshiView)
        View gongshiView;
        @BindView(R.id.totalView)
        View totalView;
        @BindView(R.id.ktView)
        View ktView;
        /**
         * lineReasion holds tvReasion and is shown only for state "3" under type "1" and state "8"
         * under type "6".
         */
        @BindView(R.id.lineReasion)
        View lineReasion;
        @BindView(R.id.tvReasion)
        TextView tvReasion;
        /**
         * ButterKnife.bind must come after super(view); it runs
         * RepairOrderStateAdapter$ViewHolder_ViewBinding, which fills the fields above from view.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
