/*
 * Form screen built on FileUploadingActivity; it reads that class's pictures and videos lists and
 * overrides its submit. initView registers on EventBus and pre-fills the name and location from
 * the user. Choosing an insurer opens SelectBrandActivity, and the choice comes back through
 * onInsurance. submit checks the form and posts the order through AccidentService. On success it
 * opens AwaitAccidentActivity with the new order id and closes. onDestroy unregisters from
 * EventBus.
 */
package com.lanrorio.activity;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.event.EventInsurance;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The driver reports an accident: insurer, truck, place and scene photos and videos, uploaded as
 * on the survey screen. The new order then waits for repair stations.
 */
public class AccidentCreateActivity extends FileUploadingActivity {

    private TextView tvInsurance;
    private EditText ediTruckNo;
    private EditText ediName;
    private CheckBox cbSurvey;
    /**
     * Insurer code from the last EventInsurance. It is empty until one is chosen, and submit
     * refuses to send until then.
     */
    private String insurerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_create;
    }

    @Override
    protected String title() {
        return "事故报案";
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so onInsurance only fires while the
        // screen exists.
        EventBus.getDefault().register(this);
        tvInsurance = findViewById(R.id.tvInsurance);
        ediTruckNo = findViewById(R.id.ediTruckNo);
        ediName = findViewById(R.id.ediName);
        cbSurvey = findViewById(R.id.cbSurvey);
        ediName.setText(userVO.getNickname());
        ((TextView) findViewById(R.id.tvLocation)).setText(userVO.getLocation());
        // Any selectType but "1" lists the insurers; the pick comes back as EventInsurance.
        tvInsurance.setOnClickListener(v -> IntentUtil.get().putString("selectType", "2").goActivity(this, SelectBrandActivity.class));
    }

    @Subscribe
    public void onInsurance(EventInsurance event) {
        // Overwrites any earlier pick, so the last chosen insurer is the one sent.
        insurerId = event.getCode();
        tvInsurance.setText(event.getName());
    }

    @Override
    protected void submit() {
        // Checks run in order and stop at the first failure: insurer, then truck number, then at
        // least one photo or video.
        if (TextUtils.isEmpty(insurerId)) {
            ToastUtil.show("请选择保险公司");
            return;
        }
        if (TextUtils.isEmpty(ediTruckNo.getText().toString())) {
            ToastUtil.show("请输入车牌号");
            return;
        }
        if (pictures.isEmpty() && videos.isEmpty()) {
            ToastUtil.show("请上传现场照片或视频");
            return;
        }
        showProgressDialog("正在提交");
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", userVO.getMobile());
        map.put("drivername", ediName.getText().toString());
        map.put("truckno", ediTruckNo.getText().toString());
        map.put("insurerid", insurerId);
        // Location and coordinates come from the user object, not from the form.
        map.put("location", userVO.getLocation());
        map.put("lat", userVO.getLatitude());
        map.put("lng", userVO.getLongitude());
        // The checkbox is sent as "1" when checked and "0" otherwise.
        map.put("needsurvey", cbSurvey.isChecked() ? "1" : "0");
        // Lists are sent as comma-joined text. For example, two pictures a.jpg and b.jpg become
        // a.jpg,b.jpg, and an empty list becomes an empty string.
        map.put("picurl", TextUtils.join(",", pictures));
        map.put("videourl", TextUtils.join(",", videos));
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getNewCreateOrder(map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<HashMap>>() {
                    @Override
                    protected void onNetSucceed(Result<HashMap> result) {
                        dissmissProgressDialog();
                        if (result.getCode() != 0 || result.getData() == null) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        // The new order id is read from the orderid key of the answer map and
                        // turned into text with String.valueOf.
                        IntentUtil.get().putString("orderId", String.valueOf(result.getData().get("orderid")))
                                .goActivity(AccidentCreateActivity.this, AwaitAccidentActivity.class);
                        finish();
                    }

                    @Override
                    protected void onNetError(String error) {
                        dissmissProgressDialog();
                        ToastUtil.show(error);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
