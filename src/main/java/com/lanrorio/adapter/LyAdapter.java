/*
 * Shows message board entries with BaseQuickAdapter. Each MessageBoardVo fills the name, time and
 * comment text, and its head image is loaded with Glide into the iv_head view of jy_item.
 */
package com.lanrorio.adapter;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.vo.MessageBoardVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LyAdapter extends BaseQuickAdapter<MessageBoardVo, BaseViewHolder> {

    public LyAdapter() {
        // The layout id passed to the base class is inflated for every item.
        super(R.layout.jy_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBoardVo item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_datetime, item.getTime());
        helper.setText(R.id.tv_comment, item.getContent());
        ImageView viewById = helper.getView(R.id.iv_head);
        // If loading the head image fails, Glide shows the app launcher icon in its place.
        RequestOptions error = new RequestOptions().error(R.mipmap.ic_launcher);
        // mContext comes from BaseQuickAdapter, and Glide ties the image request to that context.
        Glide.with(mContext).load(item.getHeadimg()).apply(error).into(viewById);
    }
}
