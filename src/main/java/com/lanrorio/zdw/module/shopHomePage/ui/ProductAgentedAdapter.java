/*
 * Binds ProductVO items into the item_order_home_page layout, filling only the photo, the name and
 * the seller cost in 元. The layout's date field is not set by this adapter.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.zdw.ui.glide.TopRoundedCorners;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductAgentedAdapter extends BaseQuickAdapter<ProductVO, BaseViewHolder> {

    public ProductAgentedAdapter() {
        super(R.layout.item_order_home_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductVO item) {
        // A blank seller cost shows as 0元.
        String price = StringUtil.isNotBlank(item.getSellerCost()) ? item.getSellerCost() : "0";
        image(helper, item.getImage());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, price + "元");
    }

    /**
     * Receives item.getImage() and appends it to a fixed media base address. It crops, then rounds
     * the top corners with a radius value of 2 rather than the 8 the product adapters pass.
     * ic_head covers both loading and failure.
     */
    private void image(BaseViewHolder helper, String driverheadimgurl) {
        ImageView imageView = helper.getView(R.id.iv_photo);
        TopRoundedCorners topRoundedCorners = new TopRoundedCorners(UIUtils.dip2Px(mContext, 2));
        CenterCrop centerCrop = new CenterCrop();
        RequestOptions requestOptions = new RequestOptions().transforms(centerCrop, topRoundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.ic_head)
                .error(R.mipmap.ic_head);
        Glide.with(mContext).load("http://media.example/" + driverheadimgurl)
                .apply(requestOptions).into(imageView);
    }
}
