/*
 * Shows uploaded files as thumbnails, switching between a video view and an image view by the
 * entity's file type. Each view loads the stored relative url under a fixed media host prefix,
 * with a placeholder until it loads. The remove button shows only while the entity is in edit
 * mode. Remove taps reach the base adapter's child-click listener.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.FileInfoEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class ShowImageAdapter extends BaseQuickAdapter<FileInfoEntity, ShowImageAdapter.ViewHolder> {

    public ShowImageAdapter() {
        super(R.layout.item_file_show_view);
    }

    @Override
    protected void convert(ViewHolder holder, FileInfoEntity data) {
        String filetype = data.getFiletype();
        String url = data.getUrl();
        // File type "2" goes to the video view, and any other value, null included, goes to the
        // image view. Each branch hides the other view so that a recycled row shows only one.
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
        // Visibility is set in both branches so that it follows the current entity, not a recycled
        // row's earlier one.
        if (data.isEdit()){
            holder.iv_remove.setVisibility(View.VISIBLE);
        }else {
            holder.iv_remove.setVisibility(View.GONE);
        }
        // The click is registered even while the button is gone, and a gone view receives no taps.
        holder.addOnClickListener(R.id.iv_remove);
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
