/*
 * Shows the settlement of an order and lets the user pay the unpaid part through payByWx.
 * loadData() fetches the bill once at start and fills the text views. The payment outcome arrives
 * later as an EventBus event, so the activity registers in initView() and unregisters in
 * onDestroy(). A successful payment posts a CompleteEvent on RXBus for other screens, then closes
 * this one.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.event.CompleteEvent;
import com.lanrorio.event.EWxPayResultCodeComplete;
import com.lanrorio.model.FinalStatementMode;
import com.lanrorio.presenter.http.Basics;
import com.lanrorio.rx.RXBus;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The driver's final bill of an accurate-rescue order (extra orderId) and its WeChat payment.
 */
public class FinalBillActivity extends BaseActivity {

    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_final_bill;
    }

    @Override
    protected void initView() {
        // Registration must happen before any payment starts, or the result event would find no
        // receiver. onDestroy() undoes it.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        initToolBar((Toolbar) findViewById(R.id.toolbar), "最终账单", R.mipmap.icon_back3);
        findViewById(R.id.bthSubmit).setOnClickListener(v -> pay());
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        // fetch decodes the answer as Result<FinalStatementMode> and hands the bill to the lambda.
        // Each time and amount is shown with its label prefixed, and amounts also get a yuan sign.
        fetch(Basics.CHECK_SETTLEMENT_URL, map, new TypeToken<Result<FinalStatementMode>>() {
        }.getType(), (FinalStatementMode bill) -> {
            setText(R.id.tvShopName, bill.getNickname());
            setText(R.id.tvPhone, bill.getMobile());
            setText(R.id.tvAddress, bill.getLocation());
            setText(R.id.tvCreateTime, "下单时间：" + bill.getCreatetime());
            setText(R.id.tvArriveTime, "到达时间：" + bill.getArrivetime());
            setText(R.id.tvStatementTime, "完工时间：" + bill.getCompletetime());
            setText(R.id.tvRoadFee, "路费：¥" + bill.getSumtrip());
            setText(R.id.tvWorkingHoursFee, "工时费：¥" + bill.getPartners());
            setText(R.id.tvPartsFee, "配件费：¥" + bill.getAccessoriesfee());
            setText(R.id.tvTotalFee, "总计：¥" + bill.getTotalamount());
            setText(R.id.tvPaidFee, "已支付：¥" + bill.getAmountpaid());
            setText(R.id.tvUnpaidFee, "待支付：¥" + bill.getUnpaidamount());
            setText(R.id.tvFault, bill.getBreakdown());
            // The fault image is loaded from a fixed base address with the relative name from
            // breakdownimg appended.
            Glide.with(mContext).load("http://files.example/" + bill.getBreakdownimg())
                    .into((ImageView) findViewById(R.id.imageView1));
        });
    }

    /**
     * Assumes the id names a TextView in this layout.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Asks payByWx to pay for this order with a fixed description in msg. The outcome comes back
     * through onMainThread.
     */
    private void pay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        map.put("msg", "维修费支付");
        payByWx(Basics.PAY_TRIP_URL, map);
    }

    /**
     * Every payment outcome shows its content text. Only WxPayResultCode 0 notifies the order list
     * and closes the bill.
     */
    @Subscribe
    public void onMainThread(EWxPayResultCodeComplete event) {
        ToastUtil.show(event.content);
        if (event.WxPayResultCode == 0) {
            // "3" moves the order to 待评价 in the driver's accurate list.
            CompleteEvent completeEvent = new CompleteEvent();
            completeEvent.setMsg("3");
            RXBus.getInstance().post(completeEvent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
