/*
 * Shows a list of image URLs, one per row, each loaded as a bitmap into the row's ImageView
 * through FitXYTarget.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.zdw.ui.glide.FitXYTarget;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodsDetailAdapter(List<String> list) {
        super(R.layout.item_goods_detail, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        // asBitmap makes Glide deliver a Bitmap, which is the resource type a bitmap target like
        // FitXYTarget receives.
        Glide.with(mContext)
                .asBitmap()
                .load(item)
                .into(new FitXYTarget(iv));
    }
}
