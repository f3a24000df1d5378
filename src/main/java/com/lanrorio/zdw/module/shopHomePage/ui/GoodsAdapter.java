/*
 * Binds Goods items to item_goods_home_page rows. convert loads the picture and writes the name
 * and the sale price behind a ￥ sign. It also shows a struck-through market price view only when
 * the item has a market price.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Goods;
import com.lanrorio.zdw.ui.glide.TopRoundedCorners;
import com.lanrorio.zdw.utils.StringUtils;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsAdapter() {
        super(R.layout.item_goods_home_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        image(helper, item);
        helper.setText(R.id.tv_name, item.getName());
        // The price goes through StringUtils.twoDecimalFormat before the ￥ prefix is added, so the
        // shown text depends on that helper's formatting.
        helper.setText(R.id.tv_price, "￥" + StringUtils.twoDecimalFormat(item.getPrice()));
        TextView view = helper.getView(R.id.tv_price_pre);
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // The view is hidden when the market price is null and shown otherwise, so a
        // recycled cell always matches its item.
        if (item.getMarketPrice() == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(item.getMarketPrice());
        }

    }

    /**
     * Loads getImage() into iv, center-cropping first and then rounding only the top corners. This
     * order makes the rounding follow the cropped bounds, and swapping the transforms would round
     * before cropping. RESOURCE disk caching stores the transformed result.
     */
    private void image(BaseViewHolder helper, Goods item) {
        ImageView imageView = helper.getView(R.id.iv);
        TopRoundedCorners topRoundedCorners = new TopRoundedCorners(UIUtils.dip2Px(mContext, 8));
        CenterCrop centerCrop = new CenterCrop();
        RequestOptions requestOptions = new RequestOptions().transforms(centerCrop, topRoundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(item.getImage())
                .apply(requestOptions).into(imageView);
    }
}
