/*
 * Binds ShopxxProductVO items the same way as ProductAdapter, with the same layout, fields and
 * image handling. Because the two classes are separate, a change to one leaves the other
 * unchanged.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.vo.ShopxxProductVO;
import com.lanrorio.zdw.ui.glide.TopRoundedCorners;
import com.lanrorio.zdw.utils.StringUtils;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductNewAdapter extends BaseQuickAdapter<ShopxxProductVO, BaseViewHolder> {

    public ProductNewAdapter() {
        super(R.layout.item_product_home_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopxxProductVO item) {
        image(helper, item);
        helper.setText(R.id.tv_name, item.getName());
        // The price becomes a String through concatenation, then goes through twoDecimalFormat and
        // gets the ￥ prefix.
        helper.setText(R.id.tv_price, "￥" + StringUtils.twoDecimalFormat(item.getPrice()+""));
        TextView textView = helper.getView(R.id.tv_price_pre);
        // Hidden on every bind, so reused rows never show the second price view.
        textView.setVisibility(View.GONE);
    }

    /**
     * The transforms run in the listed order, crop then top-corner rounding, and the transformed
     * image is what RESOURCE caching stores.
     */
    private void image(BaseViewHolder helper, ShopxxProductVO item) {
        ImageView imageView = helper.getView(R.id.iv);
        TopRoundedCorners topRoundedCorners = new TopRoundedCorners(UIUtils.dip2Px(mContext, 8));
        CenterCrop centerCrop = new CenterCrop();
        RequestOptions requestOptions = new RequestOptions().transforms(centerCrop, topRoundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(item.getImage())
                .apply(requestOptions).into(imageView);
    }
}
