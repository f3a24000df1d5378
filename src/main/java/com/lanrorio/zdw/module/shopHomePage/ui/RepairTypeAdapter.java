/*
 * Binds ResultCollectionShop.DataBean entries to item_repair_type rows, writing each name into
 * tv_name. It uses the same data type as CollectionShopAdapter but a different row layout.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import com.lanrorio.R;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionShop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RepairTypeAdapter extends BaseQuickAdapter<ResultCollectionShop.DataBean, BaseViewHolder> {

    public RepairTypeAdapter() {
        super(R.layout.item_repair_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultCollectionShop.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
