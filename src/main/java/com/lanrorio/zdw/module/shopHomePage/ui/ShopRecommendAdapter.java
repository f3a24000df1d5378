/*
 * Binds each recommended store to an item_shop_tj row, showing its name, its category name and its
 * logo loaded through Glide, with the head image shown while loading and on error.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.vo.ShopxxStoreVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopRecommendAdapter extends BaseQuickAdapter<ShopxxStoreVO, BaseViewHolder> {
    public ShopRecommendAdapter() {
        super(R.layout.item_shop_tj);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopxxStoreVO item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_type,item.getStoreCategoryName());
        ImageView headImage =  helper.getView(R.id.iv_image);
        // placeholder and error modify this options object in place; unlike the other adapters,
        // the logo URL is loaded as given, with no host prefix.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);

        Glide.with(mContext).load(item.getLogo()).apply(options).into(headImage);
    }
}
