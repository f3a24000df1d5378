/*
 * Binds a TribuneVO video post into an item_news_video row. The row holds a JZVideoPlayerStandard
 * list player, the publisher's avatar, view, like and comment counts, the date and a delete label.
 * Tapping the thumbnail or the start button does not play the video in place. Both open the video
 * pager with this item and the whole data list from NewsCommonAdapter, so setSNewsCommonAdapter
 * must be called before those taps. The delete label stays visible only when the holder was built
 * with type 8. Its tap reports the post's tribuneid to the OnItemClickListener, which must be set
 * first. Tapping the avatar opens the publisher's user page.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.adapter.NewsCommonAdapter;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.TribuneVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class VideoViewHolder extends BaseViewHolder<TribuneVO> {
    private NewsCommonAdapter newsCommonAdapter;
    private OnItemClickListener onItemClickListener;

    private Context mContext;
    /**
     * Stays 0 when the two-argument constructor is used, so such holders hide the delete label.
     */
    private int type;
    JZVideoPlayerStandard videoPlayer;
    RoundImageView ivPhoto;
    TextView tvPublisher;
    TextView tvRead;
    TextView tvAssist;
    TextView tvComment;
    TextView tvDate;
    ImageView ivShare;

    TextView tvDelete;

    public void setSNewsCommonAdapter(NewsCommonAdapter newsCommonAdapter) {
        this.newsCommonAdapter = newsCommonAdapter;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public VideoViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_news_video);
        setmContext(context);
        videoPlayer = (JZVideoPlayerStandard) $(R.id.video_player);
        ivPhoto = (RoundImageView) $(R.id.iv_photo);
        tvPublisher = (TextView) $(R.id.tv_publisher);
        tvRead = (TextView) $(R.id.tv_read);
        tvAssist = (TextView) $(R.id.tv_assist);
        tvComment = (TextView) $(R.id.tv_comment);
        tvDate = (TextView) $(R.id.tv_date);
        ivShare = (ImageView) $(R.id.iv_share);
        tvDelete = (TextView) $(R.id.tv_delete);
    }

    /**
     * Same view lookup as the two-argument constructor, but records type, which decides whether
     * the delete label is shown.
     */
    public VideoViewHolder(ViewGroup parent, Context context, int type) {
        super(parent, R.layout.item_news_video);
        setmContext(context);
        this.type = type;
        videoPlayer = (JZVideoPlayerStandard) $(R.id.video_player);
        ivPhoto = (RoundImageView) $(R.id.iv_photo);
        tvPublisher = (TextView) $(R.id.tv_publisher);
        tvRead = (TextView) $(R.id.tv_read);
        tvAssist = (TextView) $(R.id.tv_assist);
        tvComment = (TextView) $(R.id.tv_comment);
        tvDate = (TextView) $(R.id.tv_date);
        ivShare = (ImageView) $(R.id.iv_share);
        tvDelete = (TextView) $(R.id.tv_delete);
    }

    @Override
    public void setData(final TribuneVO item) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.a);
        options.error(R.mipmap.a);
        if (item != null) {
            // Only type 8 keeps tvDelete. It is never set back to VISIBLE here, so for type 8 the
            // visibility comes from the layout.
            if (type != 8) {
                tvDelete.setVisibility(View.GONE);
            }
            // Progress is reset before setUp, so a recycled row does not show the previous video's
            // progress. SCREEN_WINDOW_LIST sets up the player in list mode, and the title is
            // passed to it as well.
            videoPlayer.resetProgressAndTime();
            videoPlayer.setUp(item.getVideourl(), JZVideoPlayerStandard.SCREEN_WINDOW_LIST, item.getTitle());
            // The thumbnail and start-button listeners do the same thing: each opens the pager at
            // this item, with the adapter's full list as its pages.
            videoPlayer.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.startVideoPagerPlayingActivity(getContext(), item, newsCommonAdapter.getAllData());
                }
            });
            videoPlayer.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.startVideoPagerPlayingActivity(getContext(), item, newsCommonAdapter.getAllData());
                }
            });
            // CENTER_CROP fills the thumbnail area with the cover image, cropping whatever does
            // not fit.
            videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(item.getVideopic()).apply(options).into(videoPlayer.thumbImageView);

            // The options are switched to the default head image before the avatar load below.
            options.placeholder(R.mipmap.ic_head);
            options.error(R.mipmap.ic_head);

            Glide.with(mContext).load(item.getHeadimg()).apply(options).into(ivPhoto);
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.startUserActivity(getContext(), item.getMobile(), item.getType());
                }
            });
            // Passes the tapped view and this post's tribuneid. Removing the post is left to the
            // listener.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view,item.getTribuneid());
                }
            });
            tvPublisher.setText(StringUtil.isEmpty(item.getNickname()) ? "" : item.getNickname());
            // An empty count shows "0" with its suffix. For example, an empty praiseCount reads
            // "0点赞", and "5" reads "5点赞".
            tvRead.setText(StringUtil.isEmpty(item.getPageview()) ? "0观看" : item.getPageview() + "观看");
            tvAssist.setText(StringUtil.isEmpty(item.getPraiseCount()) ? "0点赞" : item.getPraiseCount() + "点赞");
            tvComment.setText(StringUtil.isEmpty(item.getReplyCount()) ? "0评论" : item.getReplyCount() + "评论");
            tvDate.setText(StringUtil.isEmpty(item.getDatetime()) ? "" : item.getDatetime());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String tribuneid);
    }
}
