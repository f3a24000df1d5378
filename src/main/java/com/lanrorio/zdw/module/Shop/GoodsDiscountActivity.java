/*
 * Shows discounted products for the current user's type: initView sets up the back button and the
 * product list, then load fetches the products and hands them to the list adapter on the main
 * thread.
 */
package com.lanrorio.zdw.module.Shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.ShopxxProductVO;
import com.lanrorio.zdw.module.homePage.ui.GoodsRecyclerViewUtil;
import com.lanrorio.zdw.module.shopHomePage.ui.ProductAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class GoodsDiscountActivity extends BaseActivity {

    private ProductAdapter productNewAdapter;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, GoodsDiscountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        // The adapter is kept in a field because load fills it later, from the network response.
        productNewAdapter = GoodsRecyclerViewUtil.initProductAdapter(this, rv);

        load();
    }

    private void load() {

        HashMap<String, String> map = new HashMap<>();
        // The server filters discount products by the logged-in user's type, read from the stored
        // user record.
        map.put("type", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance()
                .postObservable("sxdShopxx/queryDiscountProduction", map)
                .map(json -> {
                    // An anonymous TypeToken subclass keeps the nested generic type, which Gson
                    // needs to build a list of products; a plain class literal would lose it.
                    Type type = new TypeToken<Result<List<ShopxxProductVO>>>() {
                    }.getType();
                    Result<List<ShopxxProductVO>> result = new Gson().fromJson(json, type);

                    return result.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> {
                    productNewAdapter.setNewData(list);
                })
                .subscribe(new DefaultObserverOnce());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_discount;
    }
}
