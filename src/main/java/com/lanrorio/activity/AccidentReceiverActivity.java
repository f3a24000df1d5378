/*
 * Turns the accident details screen into the repair station's take-or-refuse view. Both buttons
 * post the same map of user mobile and order id. The refusal is sent only after a confirmation.
 */
package com.lanrorio.activity;

import android.view.View;

import com.lanrorio.R;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * The accident order as on the details screen, which the repair station takes or turns down.
 */
public class AccidentReceiverActivity extends AccidentDetailsActivity {

    @Override
    protected String title() {
        return "立即接单";
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.bottomView).setVisibility(View.VISIBLE);
        // Shows the bottom bar with the take and refuse buttons.
        findViewById(R.id.bthReceive).setOnClickListener(v -> send(service.getReceiveOrder(params()), "接单成功"));
        findViewById(R.id.bthRefuse).setOnClickListener(v -> confirm("是否确认不接单？",
                () -> send(service.getUNReceiveOrder(params()), "已拒绝接单")));
    }

    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", userVO.getMobile());
        map.put("orderid", orderId);
        return map;
    }

    /**
     * Shows a progress dialog, runs the request off the main thread and handles its result on the
     * main thread; the success text and finish are handed to done together.
     */
    private void send(Flowable<Result> request, String text) {
        showProgressDialog("正在加载...");
        request.compose(RxScheduler.Flo_io_main()).subscribe(done(text, this::finish));
    }
}
