/*
 * Collects a star mark and a written comment for one order and posts them to the evaluation
 * endpoint. The extras give the order id and fill in the name, phone and address shown. submit
 * checks both inputs, shows a progress dialog, and sends the order id, user mobile, star count and
 * comment. On success a CompleteEvent goes out on RXBus before the screen closes.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.event.CompleteEvent;
import com.lanrorio.presenter.http.Basics;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.rx.RXBus;
import com.lanrorio.utils.GsonUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.StarBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The driver rates a finished accurate-rescue order (extras orderId, phone, name, address).
 */
public class EvaluateActivity extends BaseActivity {

    private StarBar starBar;
    private EditText etComment;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        initToolBar((Toolbar) findViewById(R.id.toolbar), "评价", R.mipmap.icon_back3);
        ((TextView) findViewById(R.id.tvName)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tvPhone)).setText(getIntent().getStringExtra("phone"));
        ((TextView) findViewById(R.id.tvAddress)).setText(getIntent().getStringExtra("address"));
        starBar = findViewById(R.id.starBar);
        etComment = findViewById(R.id.et_comment);
        findViewById(R.id.bthSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // A mark of 0 means no star was chosen.
        if (starBar.getStarMark() == 0) {
            ToastUtil.show("请选择评价星级");
            return;
        }
        // The comment must be non-empty and is sent exactly as typed, without trimming.
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            ToastUtil.show("请输入评价描述");
            return;
        }
        showProgressDialog("正在提交");
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        map.put("mobile", userVO.getMobile());
        // The mark is cast to int before becoming text, so any fraction is dropped: 4.5 would be
        // sent as "4".
        map.put("star", (int) starBar.getStarMark() + "");
        map.put("comment", etComment.getText().toString());
        HttpPresenter.getInstance().postObservable(Basics.EVALUATION_URL, map)
                .map(s -> new GsonUtils().getClass(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doneOnce("评价成功", () -> {
                    // "2" marks the tapped order as finished in the driver's accurate list.
                    CompleteEvent event = new CompleteEvent();
                    event.setMsg("2");
                    RXBus.getInstance().post(event);
                    finish();
                }));
    }
}
