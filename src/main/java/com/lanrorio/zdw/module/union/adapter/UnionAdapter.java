/*
 * Binds map location entries to item_union rows showing avatar, name and address. Tapping the
 * avatar opens the union home page keyed by the entry's mobile, and tapping the call icon shows a
 * confirm dialog built from the entry's name, type and mobile.
 */
package com.lanrorio.zdw.module.union.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.vo.AMapVO;
import com.lanrorio.zdw.module.union.UnionHomePageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UnionAdapter extends BaseQuickAdapter<AMapVO, BaseViewHolder> {
    public UnionAdapter() {
        super(R.layout.item_union);
    }

    @Override
    protected void convert(BaseViewHolder helper, AMapVO item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        // The default head image is shown while loading and when the load fails.
        Glide.with(mContext).load(item.getHeadimg()).apply(new RequestOptions().error(R.mipmap.head_default)
                .placeholder(R.mipmap.head_default)).into(imageView);
        // Listeners are reset on each bind because recycled rows would otherwise keep an earlier
        // entry's mobile.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionHomePageActivity.start(mContext, item.getMobile());
            }
        });
        helper.setText(R.id.tv_name, item.get_name());
        helper.setText(R.id.tv_content, item.get_address());
        helper.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createConfirmDialog(mContext,item.get_name(),item.getType(),item.getMobile());
            }
        });
    }
}
