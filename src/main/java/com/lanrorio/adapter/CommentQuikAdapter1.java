/*
 * Binds comment rows like the other comment adapter, except that getHeadimg() goes to Glide
 * unchanged, so the value must already be a full address Glide can load. Nickname, time and text
 * fill text views, and the star count fills a StarBar.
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

public class CommentQuikAdapter1 extends BaseQuickAdapter<Comment1VO, BaseViewHolder> {

    public CommentQuikAdapter1() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment1VO item) {

        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_content, item.getComment());
        StarBar starBar = helper.getView(R.id.starBar);
        // Stars are read as a float, so a null value here throws before the row is drawn.
        starBar.setStarMark(item.getStars().floatValue());
        starBar.setClickable(false);
        // With click and edit off, the rating stays at the value from the data.
        starBar.setEditMark(false);
        ImageView photo = helper.getView(R.id.iv_photo);
        RequestOptions options = new RequestOptions().error(R.mipmap.ic_launcher);
        Glide.with(mContext)
                .load(item.getHeadimg())
                .apply(options).into(photo);
    }
}
