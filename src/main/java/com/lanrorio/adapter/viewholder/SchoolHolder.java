/*
 * Binds a SchoolVO into an item_school_video row. The row holds a custom VideoPlayer set up with
 * the item's video URL and its cover image, plus the publisher's avatar, nickname and date. On
 * each bind the player's controls, state and progress are reset before the new video is set up, so
 * a recycled row does not keep the earlier item's playback look. The constructor's Context is used
 * for every Glide load.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.view.VideoPlayer;
import com.lanrorio.vo.SchoolVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SchoolHolder extends BaseViewHolder<SchoolVO> {

    private SchoolHolder.ItemOnClick mOnClick = null;
    private Context mContext;
    VideoPlayer videoPlayer;
    RoundImageView ivPhoto;
    TextView tvPublisher;
    TextView tvDate;

    public SchoolHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_school_video);
        setmContext(context);
        videoPlayer = (VideoPlayer) $(R.id.video_player);
        ivPhoto = (RoundImageView) $(R.id.iv_photo);
        tvPublisher = (TextView) $(R.id.tv_publisher);
        tvDate = (TextView) $(R.id.tv_date);
    }

    public void setmOnClick(SchoolHolder.ItemOnClick mOnClick) {
        this.mOnClick = mOnClick;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(SchoolVO vo) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);
        if (vo != null) {
            // Control visibility, state and progress are reset before setUp, in that order, so the
            // row starts from the same idle look whatever the recycled player showed before.
            videoPlayer.setAllControlsVisiblity(ViewGroup.GONE, ViewGroup.GONE, ViewGroup.VISIBLE, ViewGroup.GONE, ViewGroup.VISIBLE, ViewGroup.VISIBLE, ViewGroup.GONE);
            videoPlayer.setState(0);
            videoPlayer.resetProgressAndTime();
            // The item's url is given to the player separately from the video URL passed to setUp.
            // The same url is what the dialog below is opened with.
            videoPlayer.setUrl(vo.getUrl());
            videoPlayer.setUp(vo.getVideourl(), 0);
            // If the bottom progress bar reads 100 right after setup, a school dialog is shown for
            // this item's url.
            if (videoPlayer.bottomProgressBar.getProgress() == 100) {
                DialogUtils.createSchoolDialog(getContext(), vo.getUrl());
            }

            // The cover goes into the player's own thumbnail view. It shares the head-image
            // placeholder options with the avatar.
            Glide.with(mContext).load(vo.getVideopic()).apply(options).into(videoPlayer.thumbImageView);
            Glide.with(mContext).load(vo.getHeadimg()).apply(options).into(ivPhoto);
            // Empty nickname and date are shown as blank text.
            tvPublisher.setText(StringUtil.isEmpty(vo.getNickname()) ? "" : vo.getNickname());
            tvDate.setText(StringUtil.isEmpty(vo.getDatetime()) ? "" : vo.getDatetime());

        }
    }

    public interface ItemOnClick {

        void onClick(int position, SchoolVO vo);
    }
}
