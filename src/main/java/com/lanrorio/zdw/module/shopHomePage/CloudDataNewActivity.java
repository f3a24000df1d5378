/*
 * Shows the same shop statistics as CloudDataActivity, but as a vertical list of title and value
 * rows. It sends the same request with the phone extra as "mobile" and parses the reply with Gson.
 * On the main thread it turns the data object into nine two-string rows for a BaseQuickAdapter.
 * initView must build and store the adapter before starting the request, because the response
 * callback writes into mAdapter.
 */
package com.lanrorio.zdw.module.shopHomePage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCloudData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CloudDataNewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Each item is a list holding the title at index 0 and the value at index 1.
     */
    private BaseQuickAdapter<List<String>, BaseViewHolder> mAdapter;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, CloudDataNewActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // This must run before initData so mAdapter is not null when the response arrives.
        mAdapter = initRv();
        initData();
        mIvBack.setOnClickListener(v -> finish());
    }

    /**
     * The item layout must contain tv_title and tv_content, which convert fills from each row.
     */
    private BaseQuickAdapter<List<String>, BaseViewHolder> initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<List<String>,BaseViewHolder>adapter=new BaseQuickAdapter<List<String>, BaseViewHolder>(R.layout.item_cloud_data) {
            @Override
            protected void convert(BaseViewHolder helper, List<String> item) {
                // convert reads indices 0 and 1, so every row needs at least two elements.
                helper.setText(R.id.tv_title,item.get(0));
                helper.setText(R.id.tv_content,item.get(1));
            }
        };
        mRv.setAdapter(adapter);
        return adapter;
    }


    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", getIntent().getStringExtra("phone"));
        // The request and parsing are identical to CloudDataActivity. observeOn moves delivery to
        // the main thread before the observer sees the parsed item.
        HttpPresenter.getInstance().postObservable("/apiUsers/queryShopStatistics", map)
                .map(new Function<String, ResultCloudData>() {
                    @Override
                    public ResultCloudData apply(String s) throws Exception {
                        return new Gson().fromJson(s, ResultCloudData.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<ResultCloudData>() {
                    @Override
                    protected void onResponse(ResultCloudData data) {
                        // A response without a data object leaves the list empty.
                        ResultCloudData.DataBean dataBean = data.getData();
                        if (dataBean == null) {
                            return;
                        }
                        // Rows appear in the order they are added here, nine in total, and each
                        // label is paired with one getter.
                        List<List<String>> data1=new ArrayList<>();
                        data1.add(Arrays.asList("进店访客数", dataBean.getTotalHits()));
                        data1.add(Arrays.asList("云店收藏数", dataBean.getStoreFavNum()));
                        data1.add(Arrays.asList("云店分享数", dataBean.getTotalShares()));
                        data1.add(Arrays.asList("电话获取数", dataBean.getTelNum()));
                        data1.add(Arrays.asList("带货主播数", dataBean.getAnchorNum()));
                        data1.add(Arrays.asList("带货视频数", dataBean.getProductVideoNum()));
                        data1.add(Arrays.asList("被带产品数", dataBean.getAnchorProductNum()));
                        // Only the live-hours row gets a unit suffix appended to the server value.
                        data1.add(Arrays.asList("直播时长数", dataBean.getLiveHours()+"小时"));
                        data1.add(Arrays.asList("云店订单数", dataBean.getSales()));

                        // setNewData replaces any rows already shown rather than appending to
                        // them.
                        mAdapter.setNewData(data1);
                    }
                });
    }


    /**
     * This layout must provide iv_back and rv for the binding class.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_data_new;
    }
}
