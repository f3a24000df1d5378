/*
 * Uses the same layout and flow as Goods2Adapter but is fed from the goods detail model. Each
 * category shows its name over a two-column grid built by TheGoodsDetail2Adapter, and tapping a
 * product opens GoodsDetailActivity with that product's id.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.GoodsDetailActivity;
import com.lanrorio.zdw.module.Shop.model.GoodsDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsDetail2Adapter extends BaseQuickAdapter<GoodsDetail.DataBean.ProductCategoryBean, BaseViewHolder> {
    public GoodsDetail2Adapter() {
        super(R.layout.item_shop_goods2);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetail.DataBean.ProductCategoryBean item) {
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        TheGoodsDetail2Adapter adapter = new TheGoodsDetail2Adapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on setNewData below giving the inner adapter this category's
                // ProductVOSBean list.
                GoodsDetail.DataBean.ProductCategoryBean.ProductVOSBean item = (GoodsDetail.DataBean.ProductCategoryBean.ProductVOSBean) adapter.getItem(position);
                String id = item.getId();
                GoodsDetailActivity.start(mContext, id, null);
            }
        });
        rv.setAdapter(adapter);
        // The inner grid is rebuilt on each bind, so a recycled row shows only this category's
        // products.
        adapter.setNewData(item.getProductVOS());
    }
}
