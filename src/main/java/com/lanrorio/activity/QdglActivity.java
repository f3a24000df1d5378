/*
 * Shows the station's grab-order list and total income from a single query keyed by userVO's
 * mobile number. The response is parsed with Gson into a Result of RepairHomeVO. The income text
 * and the OrderAdapter rows are then filled on the main thread.
 */
package com.lanrorio.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.Constants;
import com.lanrorio.vo.RepairHomeVO;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.shopHomePage.ui.OrderAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

/**
 * 抢单管理: the orders this station grabbed and its income from them.
 */
public class QdglActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_qdgl;
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(toolbar, "抢单管理", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView tvIncome = (TextView) findViewById(R.id.tv_income_value);
        RecyclerView rvOrder = (RecyclerView) findViewById(R.id.rv_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        OrderAdapter orderAdapter = new OrderAdapter();
        rvOrder.setAdapter(orderAdapter);

        HashMap<String, String> map = new HashMap<>();
        // userVO is inherited; its mobile number is the only key this query sends.
        map.put("repairPhone", userVO.getMobile());
        HttpPresenter.getInstance().postObservable(Constants.QUERY_INFO_FOR_REPAIRHOME, map)
                .map(s -> new Gson().<Result<RepairHomeVO>>fromJson(s, new TypeToken<Result<RepairHomeVO>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<RepairHomeVO>>() {
                    @Override
                    protected void onResponse(Result<RepairHomeVO> result) {
                        // A non-zero code or missing data is ignored without a message, so the
                        // income and the list stay as the layout left them.
                        if (result.getCode() == 0 && result.getData() != null) {
                            tvIncome.setText(result.getData().getTotalIncome());
                            orderAdapter.setNewData(result.getData().getGrabOrderList());
                        }
                    }
                });
    }
}
