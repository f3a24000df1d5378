/*
 * Drives the purchase of one maintenance package in one of three modes, chosen from the extras in
 * initView: view only, reselect a station for an existing order, or buy. A station comes either
 * from the extras or from StoreSelectActivity through onActivityResult, and the time comes from
 * the picker. pay sends both with the package id to the pay path, and the pay result event closes
 * the screen on success. loadProduct fills the picture, description and SKU list in every mode.
 */
package com.lanrorio.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bogokj.library.utils.SDDateUtil;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.adapter.ByProductConfirmAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dialog.LiveTimePickerDialog;
import com.lanrorio.event.EWxPayResultCodeComplete;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.ByProductVO;
import com.lanrorio.vo.MaintainerNearestVO;
import com.lanrorio.vo.Result;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A maintenance package (extras id, productName, price, lineprice): the driver picks a station
 * (or gets the one in extras mobile, nickname, location, distance, orders, stars) and a time and
 * pays. With extra orderid it only picks a new station for that refused order and returns it
 * (result 12346); with isOrderDetails "1" it only shows the package.
 */
public class MaintainProductBuyActivity extends BaseActivity {

    /**
     * Used as the request code for StoreSelectActivity, but onActivityResult checks it as the
     * result code, so that screen must return 12345 with a storeVO extra.
     */
    private static final int RESULT_STORE = 12345;

    private String productId;
    private String orderId;
    private String shopMobile;
    /**
     * Date, hour and minute are set together by the picker callback, so a null date means no time
     * was chosen.
     */
    private String appointmentDate;
    private String appointmentHour;
    private String appointmentMinute;
    private TextView tvShopName;
    private TextView tvShopAddress;
    private TextView tvShopInfo;
    private TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_product_buy;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        productId = intent.getStringExtra("id");
        orderId = intent.getStringExtra("orderid");
        shopMobile = intent.getStringExtra("mobile");
        initToolBar((Toolbar) findViewById(R.id.toolbar), "保养套餐", R.mipmap.icon_back3);
        ((TextView) findViewById(R.id.tvName)).setText(intent.getStringExtra("productName"));
        ((TextView) findViewById(R.id.tv_price)).setText("¥" + intent.getStringExtra("price"));
        ((TextView) findViewById(R.id.tvLinePrice)).setText("原价¥" + intent.getStringExtra("lineprice"));
        tvShopName = findViewById(R.id.tvShopName);
        tvShopAddress = findViewById(R.id.tvShopAddress);
        tvShopInfo = findViewById(R.id.tvShopInfo);
        tvTime = findViewById(R.id.tvTime);
        Button bthSubmit = findViewById(R.id.bthSubmit);
        // A station passed in the extras is shown and cannot be changed; only when there is none
        // does tapping the station row open the selector.
        if (shopMobile != null) {
            showShop(intent.getStringExtra("nickname"), intent.getStringExtra("location"),
                    "距离" + intent.getStringExtra("distance") + " 接单" + intent.getStringExtra("orders") + " 星级" + intent.getStringExtra("stars"));
        } else {
            findViewById(R.id.llShop).setOnClickListener(v -> startActivityForResult(new Intent(this, StoreSelectActivity.class), RESULT_STORE));
        }
        // isOrderDetails is checked first: when both it and orderid are given, the buy bar is
        // simply hidden.
        if ("1".equals(intent.getStringExtra("isOrderDetails"))) {
            findViewById(R.id.llBuy).setVisibility(View.GONE);
        } else if (orderId != null) {
            // The caller asks for the appointment time itself.
            tvTime.setVisibility(View.GONE);
            bthSubmit.setText("确定");
            bthSubmit.setOnClickListener(v -> returnShop());
        } else {
            tvTime.setOnClickListener(v -> timePicker().showBottom());
            bthSubmit.setOnClickListener(v -> pay());
        }
        loadProduct();
    }

    private void loadProduct() {
        Map<String, String> params = new HashMap<>();
        params.put("productionid", productId);
        fetch("/sxdmaintain/productionDetails", params, new TypeToken<Result<ByProductVO>>() {
        }.getType(), (ByProductVO product) -> {
            Glide.with(mContext).load(product.getPicture()).into((ImageView) findViewById(R.id.iv_produtct));
            ((TextView) findViewById(R.id.tv_desc)).setText(product.getDescription());
            RecyclerView recyclerView = findViewById(R.id.rv_by);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ByProductConfirmAdapter adapter = new ByProductConfirmAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewData(product.getSxdMaintainProductionSkuList());
        });
    }

    private void showShop(String name, String location, String info) {
        tvShopName.setText(name);
        tvShopAddress.setText(location);
        tvShopInfo.setText(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; null data means the selector closed without a pick, and
        // the current station stays.
        if (resultCode == RESULT_STORE && data != null) {
            MaintainerNearestVO store = (MaintainerNearestVO) data.getSerializableExtra("storeVO");
            shopMobile = store.getMobile();
            // Unlike the line built from the extras, this info line has no order count.
            showShop(store.getShopname(), store.getLocation(), "距离" + store.getDistance() + " 星级" + store.getStars());
        }
    }

    private LiveTimePickerDialog timePicker() {
        return new LiveTimePickerDialog.Builder(this)
                .setCallBack((dialog, millSeconds) -> {
                    Date date = new Date(millSeconds);
                    appointmentDate = SDDateUtil.getYYmmddFromDate1(date);
                    appointmentHour = SDDateUtil.getHHFromDate1(date);
                    appointmentMinute = SDDateUtil.getMMFromDate1(date);
                    tvTime.setText(appointmentDate + " " + appointmentHour + ":" + appointmentMinute);
                })
                .setTitleStringId("请选择预约时间")
                .setCyclic(false)
                .setType(com.jzxiang.pickerview.data.Type.MONTH_DAY_HOUR_MIN)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 2592000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(ContextCompat.getColor(this, R.color.res_main_color))
                .setWheelItemTextNormalColor(ContextCompat.getColor(this, R.color.res_text_gray_s))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(this, R.color.res_main_color))
                .build();
    }

    /**
     * Hands back the chosen station's mobile, together with the original orderid and package id,
     * under result 12346; without a station the screen stays open.
     */
    private void returnShop() {
        if (shopMobile == null) {
            ToastUtil.show("请选择门店");
            return;
        }
        setResult(12346, new Intent().putExtra("byShopMobile", shopMobile).putExtra("orderid", orderId).putExtra("id", productId));
        finish();
    }

    private void pay() {
        // The station is checked before the time, so when neither is set only the station message
        // shows.
        if (shopMobile == null) {
            ToastUtil.show("请选择门店");
            return;
        }
        if (appointmentDate == null) {
            ToastUtil.show("请选择预约时间");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("driverphone", userVO.getMobile());
        map.put("repairphone", shopMobile);
        map.put("productionid", productId);
        map.put("appointmentdate", appointmentDate);
        map.put("appointmenthour", appointmentHour);
        map.put("appointmentminute", appointmentMinute);
        map.put("payway", "微信支付");
        map.put("msg", "星河保养订单支付");
        payByWx("sxdmaintain/payAPP", map);
    }

    /**
     * Uses the default thread mode, so it runs on the poster's thread. Every result shows its
     * content, and only code 0 closes the screen, so a failed pay can be retried.
     */
    @Subscribe
    public void onMainThread(EWxPayResultCodeComplete event) {
        ToastUtil.show(event.content);
        if (event.WxPayResultCode == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call at the start of initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
