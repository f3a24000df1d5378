/*
 * Binds the banner entries of the shop response as tabs: each shows its name, the selected tab
 * uses one text colour and the others another.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TabAdapter extends BaseQuickAdapter<ShopAllResponse.DataBeanXX.BannerBean, BaseViewHolder> {
    public TabAdapter() {
        super(R.layout.item_shop_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAllResponse.DataBeanXX.BannerBean item) {
        // 第一个条目不显示分隔线
        helper.setGone(R.id.v, helper.getAdapterPosition() != 0);
        // Both branches set a colour, so a reused row never keeps the previous item's selection
        // colour; the values are opaque ARGB ints.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv, 0xffff4400);
        } else {
            helper.setTextColor(R.id.tv, 0xff333333);
        }
        helper.setText(R.id.tv, item.getName());
    }
}
