/*
 * Shows a grid or list of order photos, where each String item is a source that Glide can load
 * into the row's image view. The launcher icon replaces any image that fails to load.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderPhotoAdapter() {
        super(R.layout.order_pic_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imgAh = helper.getView(R.id.iv_store_img);
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_launcher);
        // mContext comes from BaseQuickAdapter, so Glide ties the request to that context's
        // lifecycle.
        Glide.with(mContext).load(item).apply(options).into(imgAh);


        // A new listener is set on every bind and replaces the one left by the previous item in
        // this recycled view.
        imgAh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
