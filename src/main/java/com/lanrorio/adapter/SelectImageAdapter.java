/*
 * Shows a list of image paths or URLs as removable thumbnails in a BaseQuickAdapter list, and
 * offers a static helper that formats a local video's length. Each holder binds its views through
 * ButterKnife when it is built. convert then loads the string with Glide and shows the remove
 * button only for non-empty entries. Taps on the remove button reach the base adapter's
 * child-click listener.
 */
package com.lanrorio.adapter;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class SelectImageAdapter extends BaseQuickAdapter<String, SelectImageAdapter.ViewHolder> {

    public SelectImageAdapter() {
        super(R.layout.item_image_view);
    }

    @Override
    protected void convert(ViewHolder holder, String data) {
        Glide.with(mContext).load(data).into(holder.ivImage);
        // An empty or null string hides the remove button and any other value shows it. Setting it
        // in both branches also resets a recycled row.
        if (TextUtils.isEmpty(data)){
            holder.iv_remove.setVisibility(View.GONE);

        }else {
            holder.iv_remove.setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.iv_remove);

    }

    public static String getLocalVideoDuration(String filePath) {
        long duration;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            // The retriever reports milliseconds, which are cut to whole seconds: 125400 ms gives
            // 125, formatted as 02:05. Any failure, such as an unreadable file or an absent
            // duration that makes parseLong throw, returns 00:00 instead.
            duration = Long.parseLong((mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)))/1000;
        } catch (Exception e) {
            e.printStackTrace();
            return "00:00";
        }
        return DateUtils.formatElapsedTime(duration);
    }


    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_placeholder)
        ImageView ivPlaceholder;
        @BindView(R.id.ivImage)
        RoundImageView ivImage;
        @BindView(R.id.iv_remove)
        ImageView iv_remove;
        @BindView(R.id.addVideoView)
        RelativeLayout addVideoView;

        public ViewHolder(View view) {
            super(view);
            // Binding here fills the @BindView fields before convert first reads them.
            ButterKnife.bind(this, view);
        }
    }
}
