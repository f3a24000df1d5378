/*
 * Shows each PostCommentList as an item_technician_comment_layout row with the commenter's name,
 * the comment time, the comment text and a head image loaded through Glide. BaseQuickAdapter
 * inflates the rows and calls convert for each item. convert writes the texts straight from the
 * item, then starts the image load.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.PostCommentList;
import com.lanrorio.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class TechnicianCommentListAdapter extends BaseQuickAdapter<PostCommentList, TechnicianCommentListAdapter.ViewHolder> {

    public TechnicianCommentListAdapter() {
        super(R.layout.item_technician_comment_layout);
    }

    @Override
    protected void convert(TechnicianCommentListAdapter.ViewHolder holder, PostCommentList item) {
        holder.mUserName.setText(item.getUsername());
        // mPublishCity is given the comment time, not a city.
        holder.mPublishCity.setText(item.getCommenttime());
        holder.mContentText.setText(item.getCommenttext());
        // 加载圆角图片
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 8));
        // Each bind builds a fresh RequestOptions from GlideRoundTransform, the adapter context
        // and 8. Glide replaces any earlier load into the same recycled image view.
        Glide.with(mContext).load(item.getUserimage()).apply(options).into(holder.mIvHead);
    }

    /**
     * ButterKnife.bind in the constructor fills the fields, so convert can use them directly.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvUserName)
        TextView mUserName;
        @BindView(R.id.tvPublishCity)
        TextView mPublishCity;
        @BindView(R.id.tvContentText)
        TextView mContentText;
        @BindView(R.id.ivHead)
        RoundImageView mIvHead;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
