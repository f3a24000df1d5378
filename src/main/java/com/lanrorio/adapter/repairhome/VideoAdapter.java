/*
 * Fills each row of a video list from a Video item, using the item_home_video_view layout.
 * BaseQuickAdapter calls convert for every bound row. convert loads the cover and avatar images
 * with Glide into the holder's Butterknife-bound fields, then writes name and time text, with null
 * or empty values shown as blank.
 */
package com.lanrorio.adapter.repairhome;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class VideoAdapter extends BaseQuickAdapter<Video, VideoAdapter.ViewHolder> {

    public VideoAdapter() {
        super(R.layout.item_home_video_view);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivVideoCover)
        RoundImageView ivVideoCover;
        @BindView(R.id.ivHead)
        RoundImageView ivHead;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;

        /**
         * Butterknife fills the four annotated fields from this row view, so they are non-null by
         * the time convert runs.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    protected void convert(ViewHolder helper, Video item) {
        String imgUrl = item.getPhotoImage();
        String url = item.getHeadimage();
        String itemName = item.getNickName();
        String itemTime = item.getCreatetime();
        // The cover is stored as a path and is prefixed with the media host. The avatar on the
        // next line is loaded as given. Both show the launcher icon until loading finishes.
        Glide.with(mContext).load("http://media.example/" + imgUrl).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(helper.ivVideoCover);
        Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(helper.ivHead);
        // Null or empty strings are replaced by "", so a recycled row never keeps text from an
        // earlier item.
        if (TextUtils.isEmpty(itemTime)) itemTime = "";
        if (!TextUtils.isEmpty(itemName)) itemName = itemName;
        else itemName = "";
        helper.tvTime.setText(itemTime);
        helper.tvName.setText(itemName);
    }

}
