/*
 * Loads the live user's profit figures in one request and builds two lists from them: the exchange
 * rules and the record history. Picking a rule asks for confirmation and posts an exchange for
 * that rule's ticket amount. On success everything is reloaded, so the balance and lists show the
 * change. Both requests look up the cached live user each time through userParams().
 */
package com.lanrorio.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.hybrid.model.BaseActModel;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.R;
import com.lanrorio.adapter.LiveUserProfitExchangeAdapter;
import com.lanrorio.adapter.LiveUserProfitRecordAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_profitActModel;
import com.lanrorio.model.ExchangeModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播收益：余额、兑换规则（点一条把收益兑换成钻石）和提现记录
 */
public class LiveUserProfitActivity extends BaseActivity {
    private TextView mTvTicket;
    private ListView mLvExchange;
    private ListView mLvRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_user_profit;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolBar(toolbar, "我的收益", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        mTvTicket = findViewById(R.id.tv_ticket);
        mLvExchange = findViewById(R.id.lv_exchange);
        mLvRecord = findViewById(R.id.lv_record);
        load();
    }

    /**
     * Parameters naming the live user; null before the live login.
     */
    private Map<String, String> userParams() {
        UserModel user = UserModelDao.query();
        // Returning null after the toast lets each caller simply stop. The lookup runs on every
        // call, so a live login made in between is picked up.
        if (user == null) {
            ToastUtil.show("请先登录直播");
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user.getUser_id());
        return params;
    }

    private void load() {
        Map<String, String> params = userParams();
        if (params == null) {
            return;
        }
        CommonInterface.post("profit", params, new AppRequestCallback<App_profitActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A non-OK answer only shows the error and leaves the previous figures on screen.
                if (!actModel.isOk()) {
                    ToastUtil.show(actModel.getError());
                    return;
                }
                // The balance text is the ticket count followed by the ticket name from
                // AppRuntimeWorker, for example 120 followed by that name.
                mTvTicket.setText(actModel.getTicket() + AppRuntimeWorker.getTicketName());
                // Both adapters are rebuilt on every load, so the click callback is attached again
                // to each new exchange adapter.
                LiveUserProfitExchangeAdapter exchangeAdapter = new LiveUserProfitExchangeAdapter(actModel.getExchange_rules(), LiveUserProfitActivity.this);
                exchangeAdapter.setItemClickCallback((position, item, view) -> confirmExchange(item));
                mLvExchange.setAdapter(exchangeAdapter);
                mLvRecord.setAdapter(new LiveUserProfitRecordAdapter(actModel.getList(), LiveUserProfitActivity.this));
            }
        });
    }

    /**
     * The message shows the rule's ticket cost and diamond amount. Cancel closes the dialog
     * without sending any request.
     */
    private void confirmExchange(ExchangeModel rule) {
        new AlertDialog.Builder(this)
                .setMessage("用" + rule.getTicket() + AppRuntimeWorker.getTicketName() + "兑换" + rule.getDiamonds() + "钻石？")
                .setPositiveButton("兑换", (dialog, which) -> exchange(rule))
                .setNegativeButton("取消", null)
                .show();
    }

    private void exchange(ExchangeModel rule) {
        Map<String, String> params = userParams();
        if (params == null) {
            return;
        }
        // Only the rule's ticket amount is added to the user id; its diamond count is not sent.
        params.put("ticket", String.valueOf(rule.getTicket()));
        CommonInterface.post("exchange", params, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    ToastUtil.show("兑换成功");
                    // Reloading after success refreshes the balance and both lists from the server
                    // instead of adjusting them locally.
                    load();
                } else {
                    ToastUtil.show(actModel.getError());
                }
            }
        });
    }
}
