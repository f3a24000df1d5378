/*
 * Binds each middle section of the shop response as a banner image loaded with Glide over a
 * horizontal row of ad entries from TheGoodsAdapter. A tap on an ad branches on its type. A
 * product opens the goods detail screen directly. A store first posts its id to the
 * apiUsers/queryShopByStoreId endpoint, parses the reply with Gson into Result1 and then opens the
 * shop home page on the main thread with the returned mobile value. Any other type does nothing.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.zdw.module.Shop.GoodsDetailActivity;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class GoodsAdapter extends BaseQuickAdapter<ShopAllResponse.DataBeanXX.MiddleBean, BaseViewHolder> {
    public GoodsAdapter() {
        super(R.layout.item_shop_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAllResponse.DataBeanXX.MiddleBean item) {
        Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.iv));
        RecyclerView rv = helper.getView(R.id.rv_the_goods);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // A new inner adapter wrapping this item's ad list is created on every bind, so a recycled
        // row shows only the current section's ads.
        TheGoodsAdapter adapter = new TheGoodsAdapter(item.getAdVOList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopAllResponse.DataBeanXX.MiddleBean.AdVOListBean adVOListBean = (ShopAllResponse.DataBeanXX.MiddleBean.AdVOListBean) adapter.getItem(position);
                String type = adVOListBean.getType();
                // Comparing with the constant first means a null type matches neither branch and
                // the tap is ignored.
                if ("product".equals(type)) {
                    GoodsDetailActivity.start(mContext, adVOListBean.getId(), null);
                } else if ("store".equals(type)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("storeId", adVOListBean.getId());
                    // The request body is a one-entry map, e.g. storeId mapped to the tapped ad's
                    // id.
                    HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", map)
                            .map(new Function<String, Result1>() {
                                @Override
                                public Result1 apply(String s) throws Exception {
                                    // Parsing runs on the thread that delivers the response,
                                    // before observeOn moves the stream to the main thread.
                                    return new Gson().fromJson(s, Result1.class);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Result1>() {
                                @Override
                                public void accept(Result1 result1) throws Exception {
                                    // Starting the activity happens in doOnNext after observeOn,
                                    // so it runs on the main thread; DefaultObserverOnce is the
                                    // subscriber that receives the stream's events.
                                    Result1.DataBean data = result1.getData();
                                    ShopHomePageActivity.start(mContext, data.getMobile());
                                }
                            }).subscribe(new DefaultObserverOnce());
                }
            }
        });
        rv.setAdapter(adapter);
    }
}
