/*
 * Lists the fixed services a store can join in a recycler list. Every row, whatever its type,
 * hands off to IntentUtil's goServicePhone. The rows are built here, so nothing is fetched from
 * the server.
 */
package com.lanrorio.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.lanrorio.R;
import com.lanrorio.adapter.StoreRegisterAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.model.StoreMode;
import com.lanrorio.utils.IntentUtil;

import java.util.Arrays;

/**
 * 门店入驻: the services a store can join; a tap calls the service line to apply.
 */
public class StoreRegisterActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_register;
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(toolbar, "门店入驻", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        RecyclerView rvStore = (RecyclerView) findViewById(R.id.rv_store);
        rvStore.setLayoutManager(new LinearLayoutManager(this));
        // The rows are shown in list order (rescue, maintenance, accident, agent), not in
        // type-code order.
        StoreRegisterAdapter adapter = new StoreRegisterAdapter();
        // The type codes pick the adapter's icons: 0 rescue, 1 agent, 2 maintenance, 3 accident.
        adapter.setNewData(Arrays.asList(
                new StoreMode("精准救援", "0"),
                new StoreMode("保养服务", "2"),
                new StoreMode("事故维修", "3"),
                new StoreMode("区域代理", "1")));
        // The position is ignored, so every row leads to the same call.
        adapter.setOnItemClickListener((a, view, position) -> IntentUtil.get().goServicePhone(this));
        rvStore.setAdapter(adapter);
    }
}
