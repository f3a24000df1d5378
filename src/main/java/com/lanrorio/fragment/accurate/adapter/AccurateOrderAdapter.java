/*
 * Binds rescue-order records into list rows and decides, from four status strings on each record,
 * which label, amount and action buttons a row shows. convert reads the record and fills the fixed
 * texts. It then resets every state-dependent view to a baseline before initView applies the one
 * status branch that matches. The reset must come first because rows are reused across records.
 * Taps on the action buttons are registered as child clicks on the adapter, and the nested
 * ViewHolder gets its view fields from ButterKnife when it is constructed.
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

/**
 * Every row is inflated from R.layout.item_accurate_order and handled through the nested
 * ViewHolder type.
 */
public class AccurateOrderAdapter extends BaseQuickAdapter<AccurateOrder, AccurateOrderAdapter.ViewHolder> {

    public AccurateOrderAdapter(String mType) {
        super(R.layout.item_accurate_order);
    }

    /**
     * Called for each bound position; a null record returns before any view is touched.
     */
    @Override
    protected void convert(AccurateOrderAdapter.ViewHolder holder, AccurateOrder item) {
        if (item == null) return;
        String createtime = item.getCreatetime();
        String nickname = item.getNickname();
        String location = item.getLocation();
        String average = item.getAveragetrip();
        Double distance = item.getDistance();
        String travelFee = item.getSumtrip();
        String workingHours = item.getPartners();
        String partsFee = item.getAccessoriesfee();//配件费
        item.getTotalamount();//维修总价
        String amountpaid = item.getAmountpaid();//已支付维修费
        String unpaidamount = item.getUnpaidamount();//未支付维修费

        // A null or empty trip fee is shown as 0 instead of a bare currency sign, in every
        // initView branch that prints travelFee.
        if (TextUtils.isEmpty(travelFee)){
            travelFee = "0";
        }


        // Both name fields show the nickname.
        holder.tvName.setText(nickname);
        holder.tvName1.setText(nickname);
        holder.tvAddress.setText(location);
        holder.tvCreateTime.setText(createtime);
        holder.tvAverageFee.setText("¥ " + average + "/公里");
        holder.tvDistance.setText(MapUtils.getFriendlyLength(distance));
        // The value read from getPartners is what appears as the working-hours fee.
        holder.tvWorkingHoursFee.setText("¥" + workingHours);
        holder.tvPartsFee.setText("¥" + partsFee);

        // Baseline for a reused row: the tip text, all action buttons, the button bar and both fee
        // rows are hidden, the pay line uses #FF999999 and the tail view is shown. initView only
        // switches on what its matching branch needs, so dropping any reset here would let one
        // record's buttons appear on another.
        holder.tvPaymentTips.setVisibility(View.GONE);
        holder.bthCancel.setVisibility(View.GONE);
        holder.bthPayment.setVisibility(View.GONE);
        holder.bthComplaint.setVisibility(View.GONE);
        holder.bthSettlement.setVisibility(View.GONE);
        holder.bthRefund.setVisibility(View.GONE);
        holder.bthEvaluate.setVisibility(View.GONE);
        holder.bthContact.setVisibility(View.GONE);
        holder.viewFunction.setVisibility(View.GONE);

        holder.tvNamePay.setTextColor(Color.parseColor("#FF999999"));
        holder.tvPayMoney.setTextColor(Color.parseColor("#FF999999"));

        holder.workingHoursFeeView.setVisibility(View.GONE);
        holder.partsFeeView.setVisibility(View.GONE);
        holder.orderTailView.setVisibility(View.VISIBLE);


        // travelFee is passed after its empty-to-0 default; the two repair amounts are passed as
        // read.
        initView(holder, item, travelFee, amountpaid, unpaidamount);

        // Registered on every bind whether or not a button is visible; GONE buttons cannot be
        // tapped, so only the buttons initView showed deliver child clicks to the adapter's
        // listener.
        holder
                .addOnClickListener(R.id.bthCancel)
                .addOnClickListener(R.id.bthPayment)
                .addOnClickListener(R.id.bthComplaint)
                .addOnClickListener(R.id.bthSettlement)
                .addOnClickListener(R.id.bthRefund)
                .addOnClickListener(R.id.bthEvaluate)
                .addOnClickListener(R.id.bthContact);
    }

    /**
     * Tests orderstate, replystate, tripstate and cost in order, and the first matching branch
     * wins. Each test is written as "literal".equals(value), so a null status fails to match
     * instead of throwing. When no branch matches, the row keeps the baseline set by convert.
     * Example: orderstate "1", replystate "4", tripstate "1", cost "0" fails the first four tests
     * and lands on 待结算, which shows complaint and settlement, both fee rows and unpaidamount in
     * #FF111111.
     */
    private void initView(ViewHolder holder, AccurateOrder alreadyDone,
                          String travelFee,
                          String amountpaid,
                          String unpaidamount) {
        String orderstate = alreadyDone.getOrderstate();//订单状态
        String tripstate = alreadyDone.getTripstate();//行程状态
        String cost = alreadyDone.getCost();//结算状态
        String replystate = alreadyDone.getReplystate();//应答状态
        // The trip fee is still owed, so the cancel and pay buttons appear and the pay line
        // switches from the baseline color. TextUtils.isEmpty treats both null and "" as no
        // settlement state.
        if ("0".equals(orderstate) && "2".equals(replystate) && "0".equals(tripstate)
                && TextUtils.isEmpty(cost)) {
            holder.tvType.setText("待付款");

            holder.bthCancel.setVisibility(View.VISIBLE);
            holder.bthPayment.setVisibility(View.VISIBLE);

            holder.tvNamePay.setTextColor(Color.parseColor("#FF111111"));
            holder.tvPayMoney.setTextColor(Color.parseColor("#FF111111"));

            holder.tvNamePay.setText("需支付路费");
            holder.tvPayMoney.setText("¥" + travelFee);
        } else if ("0".equals(orderstate) && "1".equals(replystate) && TextUtils.isEmpty(tripstate)
                && TextUtils.isEmpty(cost)) {
            // The trip fee is already paid and tripstate is still empty; cancelling is the only
            // action offered.
            holder.tvType.setText("待接单");
            holder.bthCancel.setVisibility(View.VISIBLE);

            holder.tvNamePay.setText("已支付路费");
            holder.tvPayMoney.setText("¥" + travelFee);
        } else if ("1".equals(orderstate) && "2".equals(replystate) && "1".equals(tripstate)
                && TextUtils.isEmpty(cost)) {
            // The contact button is the only action in this state.
            holder.bthContact.setVisibility(View.VISIBLE);
            holder.tvType.setText("待救援");
            holder.tvNamePay.setText("已支付路费");
            holder.tvPayMoney.setText("¥" + travelFee);
        } else if ("1".equals(orderstate) && "3".equals(replystate) && "1".equals(tripstate)
                && TextUtils.isEmpty(cost)) {
            // While rescue is under way, no button is shown and the tail view is hidden.
            holder.tvType.setText("救援中");
            holder.tvNamePay.setText("已支付路费");
            holder.tvPayMoney.setText("¥" + travelFee);
            holder.orderTailView.setVisibility(View.GONE);
        } else if ("1".equals(orderstate) && "4".equals(replystate) && "1".equals(tripstate)
                && "0".equals(cost)) {
            // With cost "0" the amount shown is unpaidamount, and both fee rows become visible.
            holder.tvType.setText("待结算");
            holder.bthComplaint.setVisibility(View.VISIBLE);
            holder.bthSettlement.setVisibility(View.VISIBLE);

            holder.workingHoursFeeView.setVisibility(View.VISIBLE);
            holder.partsFeeView.setVisibility(View.VISIBLE);

            holder.tvNamePay.setTextColor(Color.parseColor("#FF111111"));
            holder.tvPayMoney.setTextColor(Color.parseColor("#FF111111"));

            holder.tvNamePay.setText("需支付维修费");
            holder.tvPayMoney.setText("¥" + unpaidamount);
        } else if ("2".equals(orderstate) && "4".equals(replystate) && "1".equals(tripstate)
                && "1".equals(cost)) {
            // cost "1" with orderstate "2" shows the paid amount and offers refund and evaluate
            // inside viewFunction, which no other branch makes visible.
            holder.tvType.setText("待评价");
            holder.bthRefund.setVisibility(View.VISIBLE);
            holder.bthEvaluate.setVisibility(View.VISIBLE);
            holder.viewFunction.setVisibility(View.VISIBLE);
            holder.workingHoursFeeView.setVisibility(View.VISIBLE);
            holder.partsFeeView.setVisibility(View.VISIBLE);

            holder.tvNamePay.setText("已支付维修费");
            holder.tvPayMoney.setText("¥" + amountpaid);
        } else if ("3".equals(orderstate) && "4".equals(replystate) && "1".equals(tripstate)
                && "1".equals(cost)) {
            // Same replystate, tripstate and cost as the branch above but orderstate "3": no
            // actions, and the tail view is hidden.
            holder.tvType.setText("已完成");
            holder.bthRefund.setVisibility(View.GONE);
            holder.bthEvaluate.setVisibility(View.GONE);
            holder.workingHoursFeeView.setVisibility(View.VISIBLE);
            holder.partsFeeView.setVisibility(View.VISIBLE);

            holder.tvNamePay.setText("已支付维修费");
            holder.tvPayMoney.setText("¥" + amountpaid);
            holder.orderTailView.setVisibility(View.GONE);
        } else if ("5".equals(orderstate)) {//订单状态5状态的为已取消
            holder.tvType.setText("已取消");
            // For a cancelled order the label depends on tripstate ("1", "-1", or anything else
            // including null), while the amount is always travelFee.
            if ("1".equals(tripstate)) {
                holder.tvNamePay.setText("已支付路费");
            } else if ("-1".equals(tripstate)) {
                holder.tvNamePay.setText("已退支付路费");
            } else {
                holder.tvNamePay.setText("需支付路费");
            }
            holder.tvPayMoney.setText("¥" + travelFee);
            holder.orderTailView.setVisibility(View.GONE);
        } else if ("4".equals(orderstate) || "-1".equals(orderstate)) {//订单状态4或-1状态的为已退款
            // No earlier branch accepts orderstate "4" or "-1", so any such record lands here
            // regardless of the other three fields.
            holder.tvType.setText("已退款");
            holder.tvNamePay.setText("已支付维修费");
            holder.tvPayMoney.setText("¥" + amountpaid);
            holder.orderTailView.setVisibility(View.GONE);
        }
    }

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

        @BindView(R.id.tvWorkingHoursFee)
        TextView tvWorkingHoursFee;
        @BindView(R.id.tvPartsFee)
        TextView tvPartsFee;
        @BindView(R.id.tvNamePay)
        TextView tvNamePay;
        @BindView(R.id.tvPayMoney)
        TextView tvPayMoney;

        @BindView(R.id.tvPaymentTips)
        TextView tvPaymentTips;
        @BindView(R.id.bthCancel)
        Button bthCancel;
        @BindView(R.id.bthPayment)
        Button bthPayment;
        @BindView(R.id.bthComplaint)
        Button bthComplaint;
        @BindView(R.id.bthSettlement)
        Button bthSettlement;
        @BindView(R.id.bthRefund)
        Button bthRefund;
        @BindView(R.id.bthEvaluate)
        Button bthEvaluate;
        @BindView(R.id.bthContact)
        Button bthContact;
        @BindView(R.id.viewFunction)
        FrameLayout viewFunction;

        @BindView(R.id.workingHoursFeeView)
        FrameLayout workingHoursFeeView;
        @BindView(R.id.partsFeeView)
        FrameLayout partsFeeView;
        @BindView(R.id.frameLayout)
        FrameLayout frameLayout;
        @BindView(R.id.orderTailView)
        View orderTailView;


        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view right after the base holder is set up,
            // so they are ready before the first convert.
            ButterKnife.bind(this, view);
        }
    }
}
