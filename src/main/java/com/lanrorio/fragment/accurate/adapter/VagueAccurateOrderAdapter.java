/*
 * Turns each AccurateOrder into one list row: it shows the names, address, creation time, fees and
 * distance, then picks a status label, action buttons and fee panels from the order's state
 * strings. convert first puts every toggled widget back to a hidden, grey default, because holders
 * are reused between rows. It then tests orderState, replyState, tripState and cost against fixed
 * combinations, and only the first matching branch applies. If no branch matches, the row keeps
 * those defaults. Taps on the five buttons go to the adapter's child-click listener, and onRefresh
 * swaps one row's item so that convert runs again for it.
 */
package com.lanrorio.fragment.accurate.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.fragment.accurate.mode.AccurateOrder;
import com.lanrorio.utils.MapUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VagueAccurateOrderAdapter extends BaseQuickAdapter<AccurateOrder, VagueAccurateOrderAdapter.ViewHolder> {


    /**
     * Every row inflates the same item_accurate_repair_order layout.
     */
    public VagueAccurateOrderAdapter(String userType) {
        super(R.layout.item_accurate_repair_order);
    }


    @Override
    protected void convert(ViewHolder holder, AccurateOrder item) {
        // A null item leaves the reused holder showing whatever it last displayed.
        if (item == null) {
            return;
        }
        String date = item.getCreatetime();
        String name = item.getNickname();
        String address = item.getLocation();
        String averageFee = item.getAveragetrip();
        // Distance is a Double and is turned into display text by MapUtils.getFriendlyLength.
        Double distance = item.getDistance();
        String roadPayFee = item.getSumtrip();
        String laborFee = item.getPartners();
        String partsChargeFee = item.getAccessoriesfee();
        String totalFee = item.getTotalamount();
        String unpaidAmount = item.getUnpaidamount();
        String allTotalamount = item.getAllTotalamount();
        String orderState = item.getOrderstate();
        String tripState = item.getTripstate();
        String cost = item.getCost();
        String replyState = item.getReplystate();
        String toAddress = item.getSlocation();
        String toName = item.getSnickName();
        // Both null and empty sumtrip become "0", so the two road-fee labels read "¥0" and "¥ 0"
        // instead of "¥null" or a bare "¥".
        if (TextUtils.isEmpty(roadPayFee)) {
            roadPayFee = "0";
        }
        holder.tvName.setText(name);
        holder.tvAddress.setText(address);
        holder.tvCreateTime.setText(date);
        // With averagetrip "3" this shows "¥ 3/公里", meaning 3 per kilometre.
        holder.tvAverageFee.setText("¥ " + averageFee + "/公里");
        holder.tvDistance.setText(MapUtils.getFriendlyLength(distance));
        holder.tvTotalRoadFee.setText("¥" + roadPayFee);
        holder.tvWorkingHoursFee.setText("¥" + laborFee);
        holder.tvPartsFee.setText("¥" + partsChargeFee);
        holder.tvTotalFee.setText("¥ " + totalFee);
        holder.tvRoadPayFee.setText("¥ " + roadPayFee);

        // 先恢复默认显示状态，再按订单状态调整
        holder.bthArrive.setVisibility(View.GONE);
        holder.bthStatement.setVisibility(View.GONE);

        holder.bthContact.setVisibility(View.GONE);
        holder.bthFinished.setVisibility(View.GONE);
        holder.bthNavigation.setVisibility(View.GONE);

        // The fee breakdown panels start hidden. Only the two completed-order states (finished and
        // unpaid, finished and paid) make them visible.
        holder.viewTotalRoadFee.setVisibility(View.GONE);
        holder.workingHoursFeeView.setVisibility(View.GONE);
        holder.partsFeeView.setVisibility(View.GONE);
        holder.viewTotalFee.setVisibility(View.GONE);
        holder.viewRepairFee.setVisibility(View.GONE);
        // The bottom area is shown by default. The pending-payment, completed and cancelled
        // branches hide it again.
        holder.viewTail.setVisibility(View.VISIBLE);
        // All four payment labels are reset to grey #FF999999 here. Otherwise the dark #FF111111
        // set by an earlier row would stay on a reused holder.
        holder.tvRoadPay.setTextColor(Color.parseColor("#FF999999"));
        holder.tvRoadPayFee.setTextColor(Color.parseColor("#FF999999"));
        holder.tvRepairPay.setTextColor(Color.parseColor("#FF999999"));
        holder.tvRepairFee.setTextColor(Color.parseColor("#FF999999"));
        // Every comparison calls equals on the constant, so null state fields simply fail to match
        // and never throw. TextUtils.isEmpty counts both null and "" as empty. Example: orderState
        // "0", replyState "2", tripState "0" and cost null give the pending-payment row.
        if ("0".equals(orderState) && "2".equals(replyState) && "0".equals(tripState) && TextUtils.isEmpty(cost)) {
            // 待付款
            holder.tvType.setText("待付款");
            holder.tvRoadPay.setText("路费金额");
            holder.tvRoadPay.setTextColor(Color.parseColor("#FF111111"));
            // Every matched branch replaces the name line and address with the other party's
            // values (snickName, slocation). This overrides the location written above, which
            // therefore stays only on rows that match no branch.
            holder.tvName1.setText(toName);
            holder.tvAddress.setText(toAddress);
            holder.viewTail.setVisibility(View.GONE);
        } else if ("0".equals(orderState) && "1".equals(replyState)
                && TextUtils.isEmpty(tripState) && TextUtils.isEmpty(cost)) {
            // 待接单
            holder.tvType.setText("待接单");
            // The awaiting-acceptance state (replyState "1", empty tripState and cost) shows only
            // the accept button.
            holder.bthStatement.setVisibility(View.VISIBLE);
            holder.tvName1.setText(toName);
            holder.tvAddress.setText(toAddress);
        } else if ("1".equals(orderState) && "2".equals(replyState)
                && "1".equals(tripState) && TextUtils.isEmpty(cost)) {
            // 待救援
            holder.tvType.setText("待救援");
            // Awaiting rescue shows the arrive, navigate and contact buttons together.
            holder.bthArrive.setVisibility(View.VISIBLE);
            holder.bthNavigation.setVisibility(View.VISIBLE);
            holder.bthContact.setVisibility(View.VISIBLE);
            holder.tvName1.setText(toName);
            holder.tvAddress.setText(toAddress);
        } else if ("1".equals(orderState) && "3".equals(replyState)
                && "1".equals(tripState) && TextUtils.isEmpty(cost)) {
            // 救援中
            holder.tvType.setText("救援中");
            // Once the rescue has started, only the finish button is offered.
            holder.bthFinished.setVisibility(View.VISIBLE);
            holder.tvName1.setText(toName);
            holder.tvAddress.setText(toAddress);
        } else if ("1".equals(orderState) && "4".equals(replyState)
                && "1".equals(tripState) && "0".equals(cost)) {
            // 已完工，待支付
            holder.tvType.setText("已完工待支付");
            // In the unpaid state the repair amount shows unpaidamount, so "120" displays as
            // "¥120". All four payment labels are darkened here.
            holder.tvRepairFee.setText("¥" + unpaidAmount);
            holder.tvRoadPay.setTextColor(Color.parseColor("#FF111111"));
            holder.tvRoadPayFee.setTextColor(Color.parseColor("#FF111111"));
            holder.tvRepairPay.setTextColor(Color.parseColor("#FF111111"));
            holder.tvRepairFee.setTextColor(Color.parseColor("#FF111111"));
            holder.tvRepairPay.setText("需支付维修费");

            // Shows all five fee panels so the full cost breakdown appears.
            holder.viewTotalRoadFee.setVisibility(View.VISIBLE);
            holder.workingHoursFeeView.setVisibility(View.VISIBLE);
            holder.partsFeeView.setVisibility(View.VISIBLE);
            holder.viewTotalFee.setVisibility(View.VISIBLE);
            holder.viewRepairFee.setVisibility(View.VISIBLE);
            holder.viewTail.setVisibility(View.GONE);
            holder.tvName1.setText(toName);
            holder.tvAddress.setText(toAddress);

        } else if ("2".equals(orderState) && "4".equals(replyState)
                && "1".equals(tripState) && "1".equals(cost)) {
            // 已完工，已支付
            holder.tvType.setText("已完工已支付");
            // In the paid state the repair amount shows allTotalamount instead of the unpaid
            // amount.
            holder.tvRepairFee.setText("¥" + allTotalamount);

            holder.viewTotalRoadFee.setVisibility(View.VISIBLE);
            holder.workingHoursFeeView.setVisibility(View.VISIBLE);
            holder.partsFeeView.setVisibility(View.VISIBLE);
            holder.viewTotalFee.setVisibility(View.VISIBLE);
            holder.viewRepairFee.setVisibility(View.VISIBLE);
            holder.viewTail.setVisibility(View.GONE);
            holder.tvRepairPay.setText("已支付维修费");
            holder.tvName1.setText(toName);
            holder.tvAddress.setText(toAddress);

        } else if ("3".equals(orderState) && "4".equals(replyState)
                && "1".equals(tripState) && "1".equals(cost)) {
            // 已完工，已支付
            holder.tvType.setText("已完工已支付");
            // orderState "3" with the same other values produces exactly the same display as
            // orderState "2" above.
            holder.tvRepairFee.setText("¥" + allTotalamount);
            holder.viewTotalRoadFee.setVisibility(View.VISIBLE);
            holder.workingHoursFeeView.setVisibility(View.VISIBLE);
            holder.partsFeeView.setVisibility(View.VISIBLE);
            holder.viewTotalFee.setVisibility(View.VISIBLE);
            holder.viewRepairFee.setVisibility(View.VISIBLE);
            holder.viewTail.setVisibility(View.GONE);
            holder.tvRepairPay.setText("已支付维修费");
            holder.tvName1.setText(toName);
            holder.tvAddress.setText(toAddress);

        } else if ("5".equals(orderState)) {
            // 已取消
            holder.tvRoadPay.setText("路费金额");
            holder.tvType.setText("已取消");
            holder.tvName1.setText(toName);
            holder.tvAddress.setText(toAddress);
            holder.viewTail.setVisibility(View.GONE);
        }
        // These ids are registered again on every bind. Through BaseQuickAdapter, a tap on any of
        // the five buttons reaches the item-child click listener together with the row's position.
        holder.addOnClickListener(R.id.bthStatement)
                .addOnClickListener(R.id.bthArrive)
                .addOnClickListener(R.id.bthFinished)
                .addOnClickListener(R.id.bthNavigation)
                .addOnClickListener(R.id.bthContact);
    }

    /**
     * setData replaces the item at position and notifies the change, which makes convert redraw
     * that row with the new state.
     */
    public void onRefresh(int position, AccurateOrder order) {
        setData(position, order);
    }

    /**
     * A non-static inner class, so each holder also holds a reference to its adapter.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvName1)
        TextView tvName1;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tvAverageFee)
        TextView tvAverageFee;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.tvTotalRoadFee)
        TextView tvTotalRoadFee;
        @BindView(R.id.tvWorkingHoursFee)
        TextView tvWorkingHoursFee;
        @BindView(R.id.tvPartsFee)
        TextView tvPartsFee;
        @BindView(R.id.tvTotalFee)
        TextView tvTotalFee;
        @BindView(R.id.tvRoadPay)
        TextView tvRoadPay;
        @BindView(R.id.tvRoadPayFee)
        TextView tvRoadPayFee;
        @BindView(R.id.tvRepairPay)
        TextView tvRepairPay;
        @BindView(R.id.tvRepairFee)
        TextView tvRepairFee;
        @BindView(R.id.bthStatement)
        Button bthStatement;
        @BindView(R.id.bthArrive)
        Button bthArrive;
        @BindView(R.id.bthFinished)
        Button bthFinished;
        @BindView(R.id.bthNavigation)
        Button bthNavigation;
        @BindView(R.id.bthContact)
        Button bthContact;
        @BindView(R.id.viewTotalRoadFee)
        FrameLayout viewTotalRoadFee;
        @BindView(R.id.workingHoursFeeView)
        FrameLayout workingHoursFeeView;
        @BindView(R.id.partsFeeView)
        FrameLayout partsFeeView;
        @BindView(R.id.viewTotalFee)
        FrameLayout viewTotalFee;
        @BindView(R.id.viewRoadPayFee)
        FrameLayout viewRoadPayFee;
        @BindView(R.id.viewRepairFee)
        FrameLayout viewRepairFee;
        @BindView(R.id.viewTail)
        View viewTail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
