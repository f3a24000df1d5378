/*
 * Shows the driver's order from extra orderid and the businesses' replies to it. initView starts
 * two independent queries: the order fills content, address and time in onSuccess, and the reply
 * status fills the list and a count in onOrderReplySuccess. A reply broadcast for the same order
 * reruns only the status query. Submit opens the comment screen, and cancel, after confirmation,
 * cancels the order.
 */
package com.lanrorio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.adapter.ReplyAdapter;
import com.lanrorio.base.BaseMvpActivity;
import com.lanrorio.contract.OrderReplyWaitContract;
import com.lanrorio.presenter.OrderReplyWaitPresenter;
import com.lanrorio.utils.Constants;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.OrderReplyVO;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import java.util.List;

/**
 * The driver's own shoot order: what was sent and the businesses that answered it.
 */
public class OrderReplyWaitActivity extends BaseMvpActivity<OrderReplyWaitPresenter> implements OrderReplyWaitContract.View {

    private TextView tvContent;
    private TextView tvAddress;
    private TextView tvTime;
    private TextView tvState;
    private ReplyAdapter adapter;
    private String orderId;

    /**
     * MyReceiver sends this when a business answers while the screen is in front.
     */
    private final BroadcastReceiver replyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the reply list is refreshed; the order fields stay as first loaded.
            if (orderId.equals(intent.getStringExtra("orderid"))) {
                mPresenter.queryOrderReplyStauts(orderId);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_reply_wait;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderid");
        initToolBar((Toolbar) findViewById(R.id.toolbar), "等待回复", R.mipmap.icon_back3);
        tvContent = findViewById(R.id.tvContent);
        tvAddress = findViewById(R.id.tvAddress);
        tvTime = findViewById(R.id.tvTime);
        tvState = findViewById(R.id.tvState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReplyAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.bthSubmit).setOnClickListener(v -> IntentUtils.startOrderCommentActivity(this, orderId));
        // The second argument is sent as cancelreason.
        findViewById(R.id.bthCancel).setOnClickListener(v -> confirm("是否确定取消订单？", () -> mPresenter.cancelOrder(orderId, "")));
        // Registered before the first queries, so a reply that arrives meanwhile still triggers a
        // refresh; released in onDestroy.
        registerReceiver(replyReceiver, new IntentFilter(Constants.BROADCAST_REPLY));
        mPresenter = new OrderReplyWaitPresenter();
        mPresenter.attachView(this);
        mPresenter.queryOrderByidWithMap(orderId);
        mPresenter.queryOrderReplyStauts(orderId);
    }

    @Override
    public void onSuccess(Result<OrderVO> result) {
        OrderVO order = result.getData();
        if (result.getCode() != 0 || order == null) {
            ToastUtil.show(result.getMsg());
            return;
        }
        // Content type "1" is voice shown with its length, so recordtime 15 gives 语音 15"; "2" is
        // video, and any other type shows the text.
        if ("1".equals(order.getContenttype())) {
            tvContent.setText("语音 " + order.getRecordtime() + "\"");
        } else if ("2".equals(order.getContenttype())) {
            tvContent.setText("视频");
        } else {
            tvContent.setText(order.getContent());
        }
        tvAddress.setText(order.getLocation());
        tvTime.setText("下单时间：" + order.getStartdatetime());
    }

    @Override
    public void onOrderReplySuccess(Result<List<OrderReplyVO>> result) {
        List<OrderReplyVO> list = result.getData();
        if (result.getCode() != 0 || list == null) {
            ToastUtil.show(result.getMsg());
            return;
        }
        // Clearing first makes each status answer replace the list instead of appending to it.
        adapter.clear();
        adapter.addAll(list);
        // An empty list shows the waiting text, and three replies give 已有3家商家回复.
        tvState.setText(list.isEmpty() ? "正在等待商家回复..." : "已有" + list.size() + "家商家回复");
    }

    @Override
    public void onCancelOrderSuccess(Result result) {
        if (result.getCode() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        ToastUtil.show("订单已取消");
        // Sends the same refresh broadcast the business screen uses, limited to this package, then
        // closes the screen.
        sendBroadcast(new Intent(Constants.BROADCAST_BISNESSLIST_REFRESH).setPackage(getPackageName()));
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(replyReceiver);
        super.onDestroy();
    }
}
