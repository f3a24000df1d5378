/*
 * Renders each product category of the shop response as a titled block holding a two-column grid
 * of its products, and tapping a product opens its detail screen. Each bind builds a fresh
 * TheGoods2Adapter for the inner RecyclerView and feeds it the category's product list.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.GoodsDetailActivity;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class Goods2Adapter extends BaseQuickAdapter<ShopAllResponse.DataBeanXX.ProductCategoryBean, BaseViewHolder> {
    public Goods2Adapter() {
        super(R.layout.item_shop_goods2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAllResponse.DataBeanXX.ProductCategoryBean item) {
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        TheGoods2Adapter adapter = new TheGoods2Adapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The inner adapter holds ProductVOSBean items, so this cast matches the list
                // given to setNewData below; the null third argument goes to
                // GoodsDetailActivity.start as is.
                GoodsDetailActivity.start(mContext,((ShopAllResponse.DataBeanXX.ProductCategoryBean.ProductVOSBean)(adapter.getItem(position))).getId(),null);
            }
        });
        rv.setAdapter(adapter);
        // Data is set after the adapter is attached, and the click listener reads from this same
        // list by position.
        adapter.setNewData(item.getProductVOS());
    }
}
