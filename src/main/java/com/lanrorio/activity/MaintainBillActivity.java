/*
 * Shows the bill of a maintenance order. The total from extra je is shown at once, and the order
 * fetched by extra orderid then fills the item list and the package line.
 */
package com.lanrorio.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanrorio.R;
import com.lanrorio.adapter.ByProductQrAdapter;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.vo.AllOrderVO;
import com.lanrorio.vo.Result;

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
        // The type token sets the parsed shape to Result<AllOrderVO>, and the lambda receives the
        // AllOrderVO. Both writes happen there, so the list and the package price stay empty until
        // the answer arrives.
        fetch("/sxdmaintain/queryOrder", params, new TypeToken<Result<AllOrderVO>>() {
        }.getType(), (AllOrderVO order) -> {
            adapter.setNewData(order.getSxdMaintainOrderProjectRecordList());
            tvPrice.setText(order.getPackagename() + " ¥" + order.getTotalprices());
        });
    }
}
