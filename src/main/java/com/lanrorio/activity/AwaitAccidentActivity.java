/*
 * Shows one accident order and what the driver can do with it. loadData fetches the order by the
 * orderId extra and fills in its insurer, truck number and location. It then passes the replies to
 * showReplys when stations have answered, or calls loadNearby when none have. Both adapters use
 * the one RecyclerView, so whichever answer arrives sets the list. Choosing a station or
 * cancelling goes through done, which posts an AccidentPageEvent naming the order page to show and
 * closes the screen.
 */
package com.lanrorio.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.adapter.AccidentNearbyAdapter;
import com.lanrorio.adapter.AccidentReplyAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.event.AccidentPageEvent;
import com.lanrorio.model.AccidentOrderEntity;
import com.lanrorio.model.ShopInfo;
import com.lanrorio.model.ShopMode;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.Basics;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The driver's open accident order (extra orderId): while no station has answered the nearby
 * stations are listed; once some have, the driver picks one of them.
 */
public class AwaitAccidentActivity extends BaseActivity {

    private TextView tvType;
    private RecyclerView recyclerView;
    private String orderId;
    private AccidentService service;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_await_accident;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        service = RetrofitClient.getInstance().getRetrofit(AccidentService.class);
        initToolBar((Toolbar) findViewById(R.id.toolbar), "事故订单", R.mipmap.icon_back3);
        tvType = findViewById(R.id.tvType);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The cancel request is sent only after the driver confirms.
        findViewById(R.id.bthCancel).setOnClickListener(v -> confirm("是否确定取消订单？", this::cancelOrder));
        loadData();
    }

    private void loadData() {
        service.getOrderInfo(Basics.QUERY_ORDERS_DETAIL, orderId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<AccidentOrderEntity>>() {
                    @Override
                    protected void onNetSucceed(Result<AccidentOrderEntity> result) {
                        AccidentOrderEntity order = result.getData();
                        // A non-zero code or a missing order shows the message and leaves the
                        // screen without details.
                        if (result.getCode() != 0 || order == null) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        ((TextView) findViewById(R.id.tvInsuranceName)).setText(order.getInsurerName());
                        ((TextView) findViewById(R.id.tvDCode)).setText(order.getTruckno());
                        ((TextView) findViewById(R.id.tvDLocation)).setText(order.getLocation());
                        List<ShopInfo> replys = order.getReplys();
                        // With no replies yet, a null list included, the driver is told stations
                        // are being notified and sees nearby ones to call instead.
                        if (replys == null || replys.isEmpty()) {
                            tvType.setText("正在通知附近维修厂，请稍候");
                            loadNearby();
                        } else {
                            tvType.setText("已有维修厂接单，请选择");
                            showReplys(replys);
                        }
                    }

                    @Override
                    protected void onNetError(String error) {
                        ToastUtil.show(error);
                    }
                });
    }

    private void showReplys(List<ShopInfo> replys) {
        AccidentReplyAdapter adapter = new AccidentReplyAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(replys);
        // In a reply row, the phone icon dials the station's mobile, and the select icon asks for
        // confirmation before choosing that station.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ShopInfo shop = adapter.getData().get(position);
            if (view.getId() == R.id.imPhone) {
                dial(shop.getMobile());
            } else if (view.getId() == R.id.imSelect) {
                // The shop's id is sent as the reply id of the order.
                confirm("是否选择" + shop.getNickname() + "为您维修？", () -> select(shop.getId()));
            }
        });
    }

    private void loadNearby() {
        Map<String, Object> param = new HashMap<>();
        // The search is around the stored user position, not the accident location shown above.
        param.put("longitude", userVO.getLongitude());
        param.put("latitude", userVO.getLatitude());
        service.getNearbyShop(param)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<List<ShopMode>>>() {
                    @Override
                    protected void onNetSucceed(Result<List<ShopMode>> result) {
                        // Only the code is checked; the data list goes to the adapter as received.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        AccidentNearbyAdapter adapter = new AccidentNearbyAdapter();
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(result.getData());
                        // Any child view of a nearby row dials that shop's tel number.
                        adapter.setOnItemChildClickListener((a, view, position) -> dial(adapter.getData().get(position).getTel()));
                    }

                    @Override
                    protected void onNetError(String error) {
                        ToastUtil.show(error);
                    }
                });
    }

    private void select(String replyId) {
        showProgressDialog("正在提交");
        // Sends the order and the chosen reply; on success the order tabs go to page "3", and
        // after a cancel to page "0".
        service.getCompleteOrder(orderId, replyId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(done("已选择维修厂", "3"));
    }

    private void cancelOrder() {
        showProgressDialog("正在提交");
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        service.getCancelOrder(params)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(done("已经取消订单", "0"));
    }

    /**
     * On success shows the text, takes the order tabs to the given page and closes.
     */
    private CustomFlowable<Result> done(String text, String page) {
        return done(text, () -> {
            EventBus.getDefault().post(new AccidentPageEvent(page));
            finish();
        });
    }

    private void dial(String mobile) {
        // An empty or null number is ignored. ACTION_DIAL only opens the dialer with the number
        // filled in, so no call permission is needed.
        if (!TextUtils.isEmpty(mobile)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
        }
    }
}
