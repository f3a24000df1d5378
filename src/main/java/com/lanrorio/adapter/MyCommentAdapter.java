/*
 * Shows the user's own comments in a list by filling one item_my_comment row per Comment1VO.
 * BaseQuickAdapter creates a HolderView for each row, and HolderView's constructor binds its view
 * fields. convert then writes the comment text, nickname, time, avatar and a read-only star rating
 * into those fields. The same holder is reused for other items, so every field it sets is set
 * again on each bind.
 */
package com.lanrorio.adapter;

import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.Comment1VO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class MyCommentAdapter extends BaseQuickAdapter<Comment1VO, MyCommentAdapter.HolderView> {

    public MyCommentAdapter() {
        super(R.layout.item_my_comment);
    }

    @Override
    protected void convert(HolderView helper, Comment1VO item) {

        // A null item leaves the row exactly as its last bind left it, because nothing is reset
        // before this return.
        if (item == null)
            return;

        String evaluate = item.getComment();
        String time = item.getTime();
        String photo = item.getHeadimg();
        String nickname = item.getNickname();
        Integer starLevel = item.getStars();

        helper.tvEvaluate.setText(evaluate);
        helper.tvNickname.setText(nickname);
        helper.tvTime.setText(time);

        // If the avatar fails to load, the launcher icon is shown instead, so a missing or broken
        // head-image URL still fills the image.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_launcher);
        Glide.with(mContext).load(photo).apply(options).into(helper.ivPhoto);
        // The whole-number star count becomes a float mark, for example 4 becomes 4.0f. Turning
        // edit mode off keeps the rating for display only.
        helper.starBar.setStarMark(starLevel.floatValue());
        helper.starBar.setEditMark(false);

        // The group is hidden on every bind, so its views never show in this list.
        helper.group.setVisibility(View.GONE);
    }

    /**
     * Holds the row views for one comment. The fields are package-private so that the binding
     * class in this package can assign them.
     */
    public class HolderView extends BaseViewHolder {

        @BindView(R.id.ivPhoto)
        RoundImageView ivPhoto;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.starBar)
        StarBar starBar;
        @BindView(R.id.tvEvaluate)
        TextView tvEvaluate;
        @BindView(R.id.imageView5)
        RoundImageView imageView5;
        @BindView(R.id.imageView6)
        RoundImageView imageView6;
        @BindView(R.id.group)
        Group group;

        public HolderView(View view) {
            super(view);
            // Fills the @BindView fields at construction, before convert first reads them.
            ButterKnife.bind(this, view);
        }
    }
}
