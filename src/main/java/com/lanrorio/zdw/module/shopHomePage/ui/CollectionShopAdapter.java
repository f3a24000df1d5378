/*
 * Binds collected-shop entries from ResultCollectionShop to item_shop rows, filling only tv_name.
 * The base adapter calls convert once for each row it binds.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import com.lanrorio.R;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionShop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollectionShopAdapter extends BaseQuickAdapter<ResultCollectionShop.DataBean, BaseViewHolder> {

    public CollectionShopAdapter() {
        super(R.layout.item_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultCollectionShop.DataBean item) {
        //设置店名
        helper.setText(R.id.tv_name, item.getName());

    }
}
