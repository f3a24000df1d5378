/*
 * Binds ShopxxProductVO items into the item_product_home_page layout. Each row gets a picture with
 * rounded top corners, the name, and a ￥ price formatted by twoDecimalFormat, while the
 * tv_price_pre view is hidden.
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

public class ProductAdapter extends BaseQuickAdapter<ShopxxProductVO, BaseViewHolder> {

    public ProductAdapter() {
        super(R.layout.item_product_home_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopxxProductVO item) {
        image(helper, item);
        helper.setText(R.id.tv_name, item.getName());
        // The price is turned into a String by concatenating it with an empty string before it is
        // formatted.
        helper.setText(R.id.tv_price, "￥" + StringUtils.twoDecimalFormat(item.getPrice()+""));
        TextView textView = helper.getView(R.id.tv_price_pre);
        // Set to GONE on every bind, so no row of this adapter shows the second price view, even
        // when the row is reused.
        textView.setVisibility(View.GONE);
    }

    /**
     * Center-crops, then rounds the top corners, so the corners fit the final bounds. RESOURCE
     * caching keeps the transformed image on disk.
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
