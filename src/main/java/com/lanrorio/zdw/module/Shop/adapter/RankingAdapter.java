/*
 * Binds ranking rows from the shop response's agent data: a circle-cropped head image, the
 * nickname and a rank number.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RankingAdapter extends BaseQuickAdapter<ShopAllResponse.DataBeanXX.ProductAgentBean.DataBeanX, BaseViewHolder> {
    public RankingAdapter() {
        super(R.layout.item_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAllResponse.DataBeanXX.ProductAgentBean.DataBeanX item) {
        Glide.with(mContext).load(item.getHeadImg()).apply(new RequestOptions().transform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getNickname());
        // The rank is the holder's adapter position as text, counted from 0 in the RecyclerView
        // adapter, e.g. the top row reads 0 when there is no header.
        helper.setText(R.id.tv_num, "" + helper.getAdapterPosition());
    }
}
