package com.lanrorio.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.adapter.ByProductQrAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.AllOrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The bill of a maintenance order (extras orderid, je): the items done and the amount.
 */
public class MaintainBillActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_bill;
    }

    @Override
    protected void initView() {
        initToolBar((Toolbar) findViewById(R.id.toolbar), "账单", R.mipmap.icon_back3);
        ((TextView) findViewById(R.id.tv_all_price_qr)).setText("¥" + getIntent().getStringExtra("je"));
        TextView tvPrice = findViewById(R.id.tv_price_qr);
        RecyclerView recyclerView = findViewById(R.id.rv_by_qr);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ByProductQrAdapter adapter = new ByProductQrAdapter();
        recyclerView.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("orderid"));
        HttpPresenter.getInstance().postObservable("/sxdmaintain/queryOrder", params)
                .map(s -> (Result<AllOrderVO>) new Gson().fromJson(s, new TypeToken<Result<AllOrderVO>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<AllOrderVO>>() {
                    @Override
                    protected void onResponse(Result<AllOrderVO> result) {
                        AllOrderVO order = result.getData();
                        if (result.getCode() != 0 || order == null) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        adapter.setNewData(order.getSxdMaintainOrderProjectRecordList());
                        tvPrice.setText(order.getPackagename() + " ¥" + order.getTotalprices());
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
