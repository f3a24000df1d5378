/*
 * Binds each product entry of a goods-detail category into one list row. The library calls convert
 * once per visible row, and convert passes image loading to image so the picture, name and
 * ￥-prefixed price are all set in one pass.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.model.GoodsDetail;
import com.lanrorio.zdw.ui.glide.TopRoundedCorners;
import com.lanrorio.zdw.utils.StringUtils;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TheGoodsDetail2Adapter extends BaseQuickAdapter<GoodsDetail.DataBean.ProductCategoryBean.ProductVOSBean, BaseViewHolder> {
    public TheGoodsDetail2Adapter() {
        super(R.layout.item_the_goods2);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetail.DataBean.ProductCategoryBean.ProductVOSBean item) {

        image(helper,item.getImage());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_price,"￥"+ StringUtils.twoDecimalFormat(item.getPrice()));

        // The original-price view gets a strike-through paint but is hidden right after, so each
        // row shows only the current price.
        TextView viewById = helper.getView(R.id.tv_price_pre);
        viewById.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
        viewById.setVisibility(View.GONE);
    }

    private void image(BaseViewHolder helper, String imageUrl) {
        ImageView imageView = helper.getView(R.id.iv);
        TopRoundedCorners transformation = new TopRoundedCorners(UIUtils.dip2Px(mContext,8));
        CenterCrop crop = new CenterCrop();

        // Center-crop runs before the 8 dp top-corner rounding, so the corners are cut from the
        // already cropped image; only the transformed resource is cached on disk.
        RequestOptions options = new RequestOptions()
                .transforms(crop,transformation)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(imageUrl).apply(options).into(imageView);
    }

}
