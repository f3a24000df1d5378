/*
 * Binds one product cell of a category grid: an image with rounded top corners, the name, the
 * current price with a ￥ prefix, and a struck-through market price shown only when one is present.
 * The image helper center-crops and then rounds the top corners, and caches the transformed result
 * on disk.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.lanrorio.zdw.ui.glide.TopRoundedCorners;
import com.lanrorio.zdw.utils.StringUtils;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TheGoods2Adapter extends BaseQuickAdapter<ShopAllResponse.DataBeanXX.ProductCategoryBean.ProductVOSBean, BaseViewHolder> {
    public TheGoods2Adapter() {
        super(R.layout.item_the_goods2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAllResponse.DataBeanXX.ProductCategoryBean.ProductVOSBean item) {
        image(helper, item.getImage());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, "￥" + StringUtils.twoDecimalFormat(item.getPrice()));
        TextView tv_price_pre = helper.getView(R.id.tv_price_pre);
        // setFlags sets the paint's flags to exactly this one flag rather than adding it to the
        // flags already there.
        tv_price_pre.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // Hidden for a null market price and made visible again otherwise, so a recycled
        // cell shows it for a product that has one.
        if (item.getMarketprice() == null) {
            tv_price_pre.setVisibility(View.GONE);
        } else {
            tv_price_pre.setVisibility(View.VISIBLE);
            tv_price_pre.setText(item.getMarketprice());
        }
    }

    private void image(BaseViewHolder helper, String path) {
        ImageView iv = helper.getView(R.id.iv);
        // The top corner radius is 8 run through dip2Px, compared with the 6 used for the live
        // cards.
        TopRoundedCorners topRoundedCorners = new TopRoundedCorners(UIUtils.dip2Px(mContext, 8));
        CenterCrop centerCrop = new CenterCrop();
        RequestOptions requestOptions = new RequestOptions();
        // 多种转化操作的写法
        requestOptions = requestOptions.transforms(centerCrop, topRoundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Loading into the ImageView replaces any earlier request on that view, so a recycled cell
        // ends up showing only the newest image.
        Glide.with(mContext).load(path).apply(requestOptions).into(iv);
    }
}
