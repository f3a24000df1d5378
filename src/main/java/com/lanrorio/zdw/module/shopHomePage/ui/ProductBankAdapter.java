/*
 * Binds ProductBankVO items into the item_product_home_page layout with the same look as
 * ProductAdapter. It reads getProductname, getProductprice and getProductimage in place of plain
 * name, price and image getters.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.vo.ProductBankVO;
import com.lanrorio.zdw.ui.glide.TopRoundedCorners;
import com.lanrorio.zdw.utils.StringUtils;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductBankAdapter extends BaseQuickAdapter<ProductBankVO, BaseViewHolder> {

    public ProductBankAdapter() {
        super(R.layout.item_product_home_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBankVO item) {
        image(helper, item);
        helper.setText(R.id.tv_name, item.getProductname());
        // The price is concatenated with an empty string to make a String, then formatted by
        // twoDecimalFormat and prefixed with ￥.
        helper.setText(R.id.tv_price, "￥" + StringUtils.twoDecimalFormat(item.getProductprice()+""));
        TextView textView = helper.getView(R.id.tv_price_pre);
        // Always hidden here, so no bank product row shows the second price view, even when the
        // row is reused.
        textView.setVisibility(View.GONE);
    }

    private void image(BaseViewHolder helper, ProductBankVO item) {
        ImageView imageView = helper.getView(R.id.iv);
        TopRoundedCorners topRoundedCorners = new TopRoundedCorners(UIUtils.dip2Px(mContext, 8));
        CenterCrop centerCrop = new CenterCrop();
        // Crops first, then rounds the top corners, so the rounding matches the final image
        // bounds. RESOURCE caching keeps the transformed result on disk.
        RequestOptions requestOptions = new RequestOptions().transforms(centerCrop, topRoundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(item.getProductimage())
                .apply(requestOptions).into(imageView);
    }
}
