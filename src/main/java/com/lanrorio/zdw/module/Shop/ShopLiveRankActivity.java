/*
 * Shows a ranking of businesses' live sessions. initView wires the back button and starts one POST
 * request with the user's type. The Result<List<BusinessLiveSortVo>> body is unwrapped and shown
 * in a vertical RecyclerView on the main thread.
 */
package com.lanrorio.zdw.module.Shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.vo.BusinessLiveSortVo;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.shopHomePage.ui.ShopLiveRankAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ShopLiveRankActivity extends BaseActivity {

    private ShopLiveRankAdapter shopLiveRankAdapter;

    /**
     * Starts this screen with an Intent that carries no extras; the type sent to the server is
     * read from UserModelDao in load().
     */
    public static void start(Context context, String s) {
        context.startActivity(new Intent(context, ShopLiveRankActivity.class));
    }

    @Override
    public void initView() {
        // The back arrow finishes the activity, and loading starts as soon as the view is
        // initialised.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        load();
    }

    private void load() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter
                .getInstance()
                .postObservable("sxdShopxx/queryBusinessLiveSort", map)
                .map(s -> {
                    // The anonymous TypeToken keeps the element type so Gson builds
                    // BusinessLiveSortVo objects rather than maps.
                    Type type = new TypeToken<Result<List<BusinessLiveSortVo>>>() {}.getType();
                    Result<List<BusinessLiveSortVo>> result = new Gson().fromJson(s, type);
                    return result.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<BusinessLiveSortVo>>() {
                    @Override
                    public void accept(List<BusinessLiveSortVo> businessLiveSortVos) throws Exception {
                        // The layout manager and a new adapter are set inside the callback, so
                        // each emission gives the list a fresh adapter holding just that data, and
                        // before the first response the list has no adapter.
                        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
                        rv.setLayoutManager(new LinearLayoutManager(ShopLiveRankActivity.this));
                        shopLiveRankAdapter = new ShopLiveRankAdapter();
                        rv.setAdapter(shopLiveRankAdapter);

                        shopLiveRankAdapter.setNewData(businessLiveSortVos);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    @Override
    public int getLayoutId() {
        // Layout for this screen; it must contain iv_back and rv, which initView and the response
        // callback look up by id.
        return R.layout.activity_shop_live_rank;
    }
}
