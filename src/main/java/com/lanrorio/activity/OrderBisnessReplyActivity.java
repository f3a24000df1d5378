/*
 * Lets a business answer one order, identified by extra orderid. initView loads the order through
 * the presenter, and onSuccess puts the answer into a one-item adapter. Submit sends a reply with
 * the station's position when it is known; cancel withdraws the reply, tells the listing screens
 * to refresh and closes. A cancel broadcast for the same order blocks the screen with a dialog
 * that closes it.
 */
package com.lanrorio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.adapter.BisnessReplyAdapter;
import com.lanrorio.base.BaseMvpActivity;
import com.lanrorio.contract.OrderBisnessReplyContract;
import com.lanrorio.presenter.OrderBisnessReplyPresenter;
import com.lanrorio.utils.Constants;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A business's view of a driver's shoot order: lock it with a reply, or withdraw the reply.
 */
public class OrderBisnessReplyActivity extends BaseMvpActivity<OrderBisnessReplyPresenter> implements OrderBisnessReplyContract.View {

    private BisnessReplyAdapter adapter;
    /**
     * Set first in initView; the receiver compares each incoming orderid against it.
     */
    private String orderId;

    /**
     * MyReceiver sends this when the driver cancels or the order is finished elsewhere.
     */
    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other orders are ignored, and an empty content falls back to a
            // default cancelled message.
            if (!orderId.equals(intent.getStringExtra("orderid"))) {
                return;
            }
            String content = intent.getStringExtra("content");
            new SweetAlertDialog(OrderBisnessReplyActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText(TextUtils.isEmpty(content) ? "订单已被取消" : content)
                    .setConfirmText("确定")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.cancel();
                        finish();
                    }).show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_bisness_reply;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderid");
        // selected is passed to the adapter as "1" or "0" and also hides both buttons.
        boolean selected = getIntent().getBooleanExtra("selected", false);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "订单详情", R.mipmap.icon_back3);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BisnessReplyAdapter(this, selected ? "1" : "0");
        recyclerView.setAdapter(adapter);
        View bthSubmit = findViewById(R.id.bthSubmit);
        View bthCancel = findViewById(R.id.bthCancel);
        // Once the driver has chosen, the order can no longer be answered.
        if (selected) {
            bthSubmit.setVisibility(View.GONE);
            bthCancel.setVisibility(View.GONE);
        }
        bthSubmit.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("orderid", orderId);
            map.put("mobile", userVO.getMobile());
            // a station's stored user has a position only once a map screen has taken a fix
            if (userVO.getLongitude() != null) map.put("longitude", userVO.getLongitude());
            if (userVO.getLatitude() != null) map.put("latitude", userVO.getLatitude());
            if (userVO.getLocation() != null) map.put("location", userVO.getLocation());
            // The second argument is null; the answer arrives in onOrderReplyRecordSuccess.
            mPresenter.sendOrderReplyRecord(map, null);
        });
        // The presenter hands its arguments on in the API's order: mobile, then orderid.
        bthCancel.setOnClickListener(v -> mPresenter.unreplyOrder(userVO.getMobile(), orderId));
        // Registered here and unregistered in onDestroy; from this point a cancel for this order
        // can close the screen.
        registerReceiver(cancelReceiver, new IntentFilter(Constants.BROADCAST_CANCEL));
        mPresenter = new OrderBisnessReplyPresenter();
        mPresenter.attachView(this);
        mPresenter.queryOrderById(orderId);
    }

    @Override
    public void onSuccess(Result<OrderVO> result) {
        if (result.getCode() != 0 || result.getData() == null) {
            ToastUtil.show(result.getMsg());
            return;
        }
        adapter.clear();
        // The list only ever holds this order; clearing first keeps a repeated query from
        // duplicating it.
        adapter.addAll(Collections.singletonList(result.getData()));
    }

    @Override
    public void onOrderReplyRecordSuccess(Result result) {
        if (result.getCode() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        ToastUtil.show("回复成功");
        // On success the adapter's changeVis updates the row; a failure only shows the server
        // message.
        adapter.changeVis();
    }

    @Override
    public void onUnreplyOrderSuccess(Result result) {
        if (result.getCode() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        ToastUtil.show("已撤销回复");
        // setPackage limits the refresh to this app's receivers, and the screen closes after
        // sending it.
        sendBroadcast(new Intent(Constants.BROADCAST_BISNESSLIST_REFRESH).setPackage(getPackageName()));
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(cancelReceiver);
        super.onDestroy();
    }
}
