/*
 * Binds each ad entry of a middle section as an image with rounded corners; the list comes in
 * through the constructor from GoodsAdapter.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TheGoodsAdapter extends BaseQuickAdapter<ShopAllResponse.DataBeanXX.MiddleBean.AdVOListBean, BaseViewHolder> {
    public TheGoodsAdapter(List<ShopAllResponse.DataBeanXX.MiddleBean.AdVOListBean> adVOList) {
        super(R.layout.item_the_goods, adVOList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAllResponse.DataBeanXX.MiddleBean.AdVOListBean item) {
        RequestOptions requestOptions = new RequestOptions();
        // RoundedCorners takes its radius in pixels, so 20 is not scaled by screen density, unlike
        // the dip2Px radii in the other adapters.
        requestOptions = requestOptions.transform(new RoundedCorners(20));
        Glide.with(mContext).load(item.getPath()).apply(requestOptions).into((ImageView) helper.getView(R.id.iv));
    }
}
