/*
 * Binds search results that can be either a store or a product, told apart by whether path1
 * contains "store". Stores show only the name and thumbnail. Products show the main image and a ￥
 * price formatted to two decimals. Both kinds load their image through the shared helper, which
 * applies center crop and rounded top corners.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.model.SearchResult;
import com.lanrorio.zdw.ui.glide.TopRoundedCorners;
import com.lanrorio.zdw.utils.StringUtils;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchGoodsAdapter extends BaseQuickAdapter<SearchResult, BaseViewHolder> {
    public SearchGoodsAdapter() {
        super(R.layout.item_the_goods2);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult item) {
        helper.setText(R.id.tv_name, item.getName());
        // A null path1 counts as a product.
        boolean isShop = item.getPath1() != null && item.getPath1().contains("store");
        if (isShop) {//如果是商家
            // Both price views are hidden for stores; the product branch makes the price visible
            // again, so a recycled row is reset.
            helper.getView(R.id.tv_price_pre).setVisibility(View.GONE);
            helper.getView(R.id.tv_price).setVisibility(View.GONE);
            image(helper,item.getThumbnail());
        } else {//如果是商品
            image(helper,item.getImage());
            // The price is concatenated into a string first because twoDecimalFormat is given a
            // String here.
            helper.setText(R.id.tv_price, "￥" + StringUtils.twoDecimalFormat(item.getPrice()+""));
            helper.getView(R.id.tv_price).setVisibility(View.VISIBLE);
            TextView tv_price_pre = helper.getView(R.id.tv_price_pre);
            tv_price_pre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            // The struck-through original price is styled but kept hidden for every search result.
            tv_price_pre.setVisibility(View.GONE);
        }
    }

    private void image(BaseViewHolder helper, String path) {
        ImageView iv = helper.getView(R.id.iv);
        TopRoundedCorners topRoundedCorners = new TopRoundedCorners(UIUtils.dip2Px(mContext, 8));
        CenterCrop centerCrop = new CenterCrop();
        RequestOptions requestOptions = new RequestOptions();
        // 多种转化操作的写法
        requestOptions = requestOptions.transforms(centerCrop, topRoundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(path).apply(requestOptions).into(iv);
    }
}
