/*
 * Searches products by keyword for a user type given by the caller and shows the hits in a
 * two-column grid. start passes both values as intent extras, and searchShop reads them back, runs
 * a blocking request on an IO thread and fills the adapter on the main thread. Tapping a hit
 * either looks up the owning shop through queryShopInfo and opens its home page, or opens the
 * product's web page and closes this screen.
 */
package com.lanrorio.zdw.module.Shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.zdw.module.Shop.adapter.SearchGoodsAdapter;
import com.lanrorio.zdw.module.Shop.model.SearchResult;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and searchShop; changing one side alone would make the
     * search send null values.
     */
    public static final String DATA_USER_TYPE = "userType";
    public static final String DATA_KEYWORD = "keyword";

    private SearchGoodsAdapter adapter;

    public static void start(Context context, String type, String keyword) {
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        intent.putExtra(DATA_USER_TYPE, type);
        intent.putExtra(DATA_KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SearchGoodsAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {

            String path1 = this.adapter.getItem(position).getPath1();
            // The store id is what queryShopInfo uses to look up the shop owner's mobile.
            int storeId = this.adapter.getItem(position).getStore().getId();

            // A path1 containing "store" opens the shop home page after looking up its owner;
            // anything else, including an empty path1, opens the web product page of the item.
            boolean isShop = !TextUtils.isEmpty(path1) && path1.contains("store");
            if (isShop) {
                queryShopInfo(storeId);
            } else {
                // The product page address carries the item id, plus the current user's type as a
                // query parameter.
                String format = "http://www.shop-server.example/shopxxb2b2c/product/detail/" + this.adapter.getItem(position).getId() + "?type=" + UserModelDao.queryUserVO().getType();
                ShopWebActivity.start(this, format);
                // This screen closes once the web page opens, so going back skips the results; the
                // shop branch leaves the results open.
                finish();
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(view -> finish());

        searchShop();
    }

    private void searchShop() {
        // Observable.create wraps a synchronous network call, so subscribeOn(Schedulers.io())
        // below is what keeps the request off the main thread.
        Observable.<List<SearchResult>>create(emitter -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", getIntent().getStringExtra(DATA_USER_TYPE));
            map.put("keyword", getIntent().getStringExtra(DATA_KEYWORD));
            String response = HttpPresenter.getInstance().postTotalUrl("http://www.shop-server.example/shopxxb2b2c/product/search2", map);

            // This endpoint replies with a bare JSON array of results, not the Result wrapper the
            // other calls parse, so Gson reads it straight into the list.
            Type type = new TypeToken<List<SearchResult>>() {
            }.getType();
            List<SearchResult> data = new Gson().fromJson(response, type);

            emitter.onNext(data);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<SearchResult>>() {
                    @Override
                    protected void onResponse(List<SearchResult> response) {
                        adapter.setNewData(response);
                    }
                });
    }

    private void queryShopInfo(int storeId) {
        HashMap<String, String> map = new HashMap<>();
        // The id is sent as a decimal string, for example 42 becomes "42".
        map.put("storeId", "" + storeId);

        HttpPresenter.getInstance()
                .postObservable("apiUsers/queryShopByStoreId", map)
                .map(json -> {
                    Result1 result = new Gson().fromJson(json, Result1.class);
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result1>() {
                    @Override
                    protected void onResponse(Result1 response) {
                        // Any non-zero code counts as a failure: the server message is shown and
                        // no page opens.
                        if (response.getCode() != 0) {
                            ToastUtil.show(response.getMsg());
                            return;
                        }
                        Result1.DataBean data = response.getData();
                        // The shop home page is keyed by the owner's mobile, not the store id.
                        ShopHomePageActivity.start(SearchGoodsActivity.this, data.getMobile());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }
}
