/*
 * Renders RepairIncome records as list items. Each item gets a type label and a withdrawal-state
 * label, and some withdrawal rows are shown or hidden based on string codes on the record.
 * BaseQuickAdapter calls convert once per visible item with a recycled ViewHolder. That holder
 * binds its eleven fields in its constructor, so they are ready before convert runs. The three
 * string fields hold the codes that each record's type, canCashout and cashoutType are compared
 * against.
 */
package com.lanrorio.zdw.module.shopHomePage;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.vo.RepairIncome;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderAdapter1 extends BaseQuickAdapter<RepairIncome, OrderAdapter1.ViewHolder> {

    /**
     * Records whose type equals this code get the first label, and any other type, including null,
     * gets the second.
     */
    private String mType="4";
    /**
     * Compared with canCashout, and any value other than this one takes the withdrawable branch.
     */
    private String fetch="0";//不可提取
    private String fetch_money="2";//2代表全部提取

    public OrderAdapter1() {
        super(R.layout.item_order_home_page1);
    }

    @Override
    protected void convert(ViewHolder helper, RepairIncome item) {
         // A null item returns early, so the recycled holder keeps whatever the previous item set.
         if(item == null){
            return;
        }
        String description = item.getDescription();
        String type = item.getType();
        String breakdown = item.getBreakdown();
        String money = item.getMoney();
        String createdAt = item.getDate();
        String typeName;
        String canCashout=item.getCanCashout();
        String cashoutType = item.getCashouttype();
        String location = item.getLocation();
        String day = item.getCanCashoutDay();
        String cashoutMoney = item.getCashoutmoney();
        String futuremoney = item.getFuturemoney();

        String yiTiqu="";
        if(mType.equals(type)){
            typeName = "精准救援";
        }else{
            typeName = "保养项目";
        }
        // Both views are reset to visible before branching because holders are reused. Without
        // this, views hidden for a fully withdrawn record would stay hidden for the next record.
        helper.textView.setVisibility(View.VISIBLE);
        helper.tvCashoutMoney.setVisibility(View.VISIBLE);
        // There are three outcomes. canCashout "0" shows the available-day caption and hides the
        // future-amount pair. Otherwise, cashoutType "2" hides all four withdrawal views. Any
        // other cashoutType shows the withdrawn amount and the future amount. For example,
        // canCashout "1" with cashoutType "1" shows both amounts.
        if(fetch.equals(canCashout)){
            yiTiqu="不可提取";
            helper.textView.setText("可提取时间");
            helper.tvCashoutMoney.setText(day);
            helper.textView1.setVisibility(View.GONE);
            helper.tvFutureMoney.setVisibility(View.GONE);
        }else{
            yiTiqu="可提取";
            helper.textView.setText("已提取");
            helper.tvCashoutMoney.setText(cashoutMoney);
            helper.textView1.setVisibility(View.VISIBLE);
            helper.tvFutureMoney.setVisibility(View.VISIBLE);
            if(fetch_money.equals(cashoutType)){
                yiTiqu="已经全部提取";
                helper.textView1.setVisibility(View.GONE);
                helper.tvFutureMoney.setVisibility(View.GONE);
                helper.textView.setVisibility(View.GONE);
                helper.tvCashoutMoney.setVisibility(View.GONE);
            }
        }
        helper.tvNameType.setText(typeName);
        helper.tvCanCashout.setText(yiTiqu);

        // The future amount is set in every case, even when the view is hidden.
        helper.tvFutureMoney.setText(futuremoney);

        helper.tvBreakdown.setText(breakdown);
        // Here the currency sign follows the description with no space, while tvMoney puts a space
        // after the sign.
        helper.tvDescription.setText(description + "¥" + money);
        helper.tvMoney.setText("¥ " + money);
        helper.tvTime.setText(createdAt);
        helper.tvLocation.setText(location);


    }

    /**
     * Binding in the constructor sets the fields once per holder, and the holder is then reused
     * across many records.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvNameType)
        TextView tvNameType;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.tvBreakdown)
        TextView tvBreakdown;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvLocation)
        TextView tvLocation;
        @BindView(R.id.tvCanCashout)
        TextView tvCanCashout;
        @BindView(R.id.tvCashoutMoney)
        TextView tvCashoutMoney;
        @BindView(R.id.tvFutureMoney)
        TextView tvFutureMoney;
        @BindView(R.id.textView39)
        TextView textView;
        @BindView(R.id.textView41)
        TextView textView1;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
