/*
 * Shows one shop's statistics on a fixed screen. The screen is opened with a phone number, which
 * is posted as "mobile" to the shop statistics endpoint. The JSON reply is parsed into
 * ResultCloudData with Gson, and its values fill the total and period text views and a circular
 * progress ring. initView is the only entry point and calls loadData once, so it relies on the
 * bound view fields being set before it runs.
 */
package com.lanrorio.zdw.module.shopHomePage;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCloudData;
import com.lanrorio.zdw.ui.view.CircularProgressView;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CloudDataActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_PV)
    TextView mTvPV;
    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.tv_share_num)
    TextView mTvShareNum;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_video_num)
    TextView mTvVideoNum;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;

    @BindView(R.id.tv_new_PV)
    TextView mTvNewPV;
    @BindView(R.id.tv_new_attention_num)
    TextView mTvNewAttentionNum;
    @BindView(R.id.tv_new_share_num)
    TextView mTvNewShareNum;
    @BindView(R.id.tv_new_order_num)
    TextView mTvNewOrderNum;
    @BindView(R.id.tv_new_money)
    TextView mTvNewMoney;

    @BindView(R.id.circle_progress)
    CircularProgressView mCircleProgress;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    /**
     * The phone number travels under the "phone" extra key, and initView reads it back with that
     * same key, so the two keys must match.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, CloudDataActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mIvBack.setOnClickListener(v -> finish());
        // If the extra was never set, getStringExtra returns null, and that null becomes the
        // "mobile" value in the request map.
        loadData(getIntent().getStringExtra("phone"));
    }

    private void loadData(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // The endpoint emits the raw response body as a String. The map step parses it before
        // observeOn, so parsing runs on the thread that emits the response, not necessarily the
        // main thread.
        HttpPresenter.getInstance().postObservable("/apiUsers/queryShopStatistics", map)
                .map(new Function<String, ResultCloudData>() {
                    @Override
                    public ResultCloudData apply(String s) throws Exception {
                        return new Gson().fromJson(s, ResultCloudData.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ResultCloudData>() {
                    // observeOn above makes this callback run on the main thread, which it needs
                    // because it writes to views. DefaultObserverOnce receives the same item after
                    // this.
                    @Override
                    public void accept(ResultCloudData resultCloudData) throws Exception {
                        ResultCloudData.DataBean data1 = resultCloudData.getData();
                        // A response without a data object leaves every view at its layout
                        // default.
                        if (data1 == null) {
                            return;
                        }
                        // Totals are shown exactly as the server strings arrive, with no
                        // formatting.
                        mTvMoney.setText(data1.getTotalSalesPrice());

                        mTvPV.setText(data1.getTotalHits());
                        mTvAttentionNum.setText(data1.getTotalFans());
                        mTvShareNum.setText(data1.getTotalShares());
                        mTvOrderNum.setText(data1.getTotalSalesNum());

                        mTvVideoNum.setText(data1.getAnchorNum());
                        mTvGoodsNum.setText(data1.getAnchorProductNum());


                        // Period figures are shown with a fixed label in front of each server
                        // value.
                        mTvNewPV.setText("新增访问量:" + data1.getHits());
                        mTvNewAttentionNum.setText("新增关注量:" + data1.getFans());
                        mTvNewShareNum.setText("新增分享量:" + data1.getShares());
                        mTvNewOrderNum.setText("新增成交单:" + data1.getSales());
                        mTvNewMoney.setText("新增成交额:" + data1.getSalesPrice());

                        // The ratio is parsed as a double and then cast to int, which truncates.
                        // For example, "45.9" becomes 45, so the text reads "45%" and the ring is
                        // set to 45.
                        int progress = (int) Double.parseDouble(data1.getSalesRatio());
                        mTvProgress.setText(progress + "%");
                        // Text and ring use the same integer, so they always agree.
                        mCircleProgress.setProgress(progress);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    /**
     * This layout must contain every id bound in CloudDataActivity_ViewBinding, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_data;
    }
}
