/*
 * Fills each comment row of item_comment from a Comment1VO. Nickname, time and text go into text
 * views, and the star count drives a read-only StarBar. The avatar is fetched with Glide from a
 * fixed remote host prefix joined to the stored head-image name.
 */
package com.lanrorio.adapter;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.Comment1VO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommentQuikAdapter extends BaseQuickAdapter<Comment1VO, BaseViewHolder> {

    public CommentQuikAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment1VO item) {

        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_content, item.getComment());
        StarBar starBar = helper.getView(R.id.starBar);
        // getStars() must be non-null, since floatValue() is called on it directly.
        starBar.setStarMark(item.getStars().floatValue());
        // Click and edit are both turned off, so the stars only display the rating from the data.
        starBar.setClickable(false);
        starBar.setEditMark(false);
        ImageView photo = helper.getView(R.id.iv_photo);
        // If the avatar load fails, the launcher icon is shown instead.
        RequestOptions options = new RequestOptions().error(R.mipmap.ic_launcher);
        Glide.with(mContext)
                .load("http://oss-files.example/" + item.getHeadimg())
                .apply(options).into(photo);
    }
}
