package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.vo.SxdRightsProtection;
import com.lanrorio.zdw.module.union.UnionHomePage512Activity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds rights-protection entries of wq_item, showing name, description and an image loaded from
 * the item's picture URL. A tap anywhere on the row hands the item's id to
 * UnionHomePage512Activity.start with the adapter's context.
 */
public class WqAdapter extends BaseQuickAdapter<SxdRightsProtection, BaseViewHolder> {
    public WqAdapter() {
        super(R.layout.wq_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SxdRightsProtection item) {
        // The id is read into a local at bind time, so the click handler uses this item's id.
        String id = item.getId();
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_desp, item.getDescription());

        ImageView imageView = helper.getView(R.id.iv_head);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher);
        Glide.with(mContext).load(item.getPicurl()).apply(options).into(imageView);
        // Setting the listener on every bind replaces the one from the row's previous item.
        helper.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnionHomePage512Activity.start(mContext, id);
            }
        });
    }
}
