/*
 * Displays scene files read-only, choosing a video or an image thumbnail from the scene's type. It
 * loads the path with Glide under a fixed media host prefix. It uses the same row layout as the
 * file-show list but always hides the remove button and registers no child clicks, so its rows
 * offer no removal.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.FileListScene;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class ShowImageSceneAdapter extends BaseQuickAdapter<FileListScene, ShowImageSceneAdapter.ViewHolder> {

    public ShowImageSceneAdapter() {
        super(R.layout.item_file_show_view);
    }

    @Override
    protected void convert(ViewHolder holder, FileListScene data) {
        String filetype = data.getType();
        String url = data.getPath();
        // Type "2" selects the video view, and every other value, null included, selects the image
        // view. Each branch hides the other view so that a recycled row shows only one.
        if ("2".equals(filetype)){
            holder.ivVideo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://media.example/"+url)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder)).into(holder.ivVideo);
            holder.ivImage.setVisibility(View.GONE);
        }else {
            holder.ivVideo.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load("http://media.example/"+url)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder)).into(holder.ivImage);
        }
        // The button is hidden on every bind, whatever the data holds.
        holder.iv_remove.setVisibility(View.GONE);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.ivImage)
        RoundImageView ivImage;
        @BindView(R.id.ivVideo)
        RoundImageView ivVideo;
        @BindView(R.id.iv_remove)
        ImageButton iv_remove;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
