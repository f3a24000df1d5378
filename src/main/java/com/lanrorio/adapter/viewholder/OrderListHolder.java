/*
 * Binds one order record into a plain order list row: head image, name, location, start time, and
 * a voice, video or text panel chosen by content type. Tapping the head opens the profile for the
 * order's mobile number. Tapping the voice panel plays the sound through MediaManager while a
 * frame animation runs. Tapping the video thumbnail or its start button opens a full-screen
 * player. The mAnimView field persists across clicks, so the holder can reset the previous
 * animation before starting a new one.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.MediaManager;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.OrderVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OrderListHolder extends BaseViewHolder<OrderVO> {
    private Context mContext;

    RoundImageView ivPhoto;
    TextView tvName;
    TextView tvAddress;
    TextView tvContent;
    TextView tvTime;
    TextView tvStatus;
    LinearLayout llRecord;
    LinearLayout llItem;
    TextView tvDatetime;

    LinearLayout llVideo;
    JZVideoPlayerStandard videoOrder;

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public OrderListHolder(ViewGroup parent,
                           Context context) {
        super(parent, R.layout.item_orderlist);
        setmContext(context);
        ivPhoto = $(R.id.iv_photo);
        tvName = $(R.id.tv_name);
        tvAddress = $(R.id.tv_address);
        tvContent = $(R.id.tv_content);
        tvTime = $(R.id.tv_time);
        tvStatus = $(R.id.tv_status);
        llRecord = $(R.id.ll_record);
        llItem = $(R.id.ll_item);
        tvDatetime = $(R.id.tv_datetime);

        llVideo = $(R.id.ll_video);
        videoOrder = $(R.id.video_order);
    }

    @Override
    public void setData(OrderVO item) {
        RequestOptions options = new RequestOptions();
        // Placeholder and error both use the default head mipmap, so a missing or failing head
        // image shows it.
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);
        // A null item returns before any view is touched, so the row keeps whatever the previous
        // bind showed.
        if (item == null) {
            return;
        }
        Glide.with(mContext).load(item.getHeadimg()).apply(options).into(ivPhoto);
        tvName.setText(StringUtil.isEmpty(item.getNickname()) ? "" : item.getNickname());
        tvAddress.setText(StringUtil.isEmpty(item.getLocation()) ? "" : item.getLocation());
        tvDatetime.setText(StringUtil.isEmpty(item.getStartdatetime()) ? "" : item.getStartdatetime());

        // Content type "1" shows the voice panel, "2" the video player, and any other value the
        // plain text.
        if ("1".equals(item.getContenttype())) {
            tvContent.setVisibility(View.GONE);
            llVideo.setVisibility(View.GONE);
            llRecord.setVisibility(View.VISIBLE);

            // The record time is shown as it is with a trailing quote mark; for example, 12
            // becomes 12".
            tvTime.setText(item.getRecordtime() + "\"");
        } else if ("2".equals(item.getContenttype())) {
            llRecord.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            llVideo.setVisibility(View.VISIBLE);

            videoOrder.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoOrder.setUp(item.getContent(), 1, "");
            // Declared final so both click handlers can capture it; they open the same full-screen
            // player.
            final String videoUrl = "http://media.example/" + item.getContent();
            Glide.with(mContext).load("http://media.example/" + item.getRecordtime()).apply(options).into(videoOrder.thumbImageView);
            videoOrder.thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoUrl != null) {
                        IntentUtils.startVideoFullScreenPlayingActivity(mContext, videoUrl);
                    }
                }
            });
            videoOrder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoUrl != null) {
                        IntentUtils.startVideoFullScreenPlayingActivity(mContext, videoUrl);
                    }
                }
            });
        } else {
            tvContent.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.GONE);
            llRecord.setVisibility(View.GONE);
            tvContent.setText(StringUtil.isEmpty(item.getContent()) ? "" : item.getContent());
        }

        if (!"2".equals(item.getStatus())) {
            "3".equals(item.getStatus());
        }

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens for the order's mobile with no check for the user's own order,
                // unlike the business list holder.
                IntentUtils.startUserActivity(mContext, item.getMobile(), item.getType());

            }
        });
        llRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the view this holder last animated to its static frame before a new
                // animation starts, so only one voice animation runs per holder.
                if (mAnimView != null) {
                    mAnimView.setBackgroundResource(R.mipmap.v_anim3);
                    mAnimView = null;
                }
                mAnimView = $(R.id.id_recorder_anim);
                mAnimView.setBackgroundResource(R.drawable.play_anim);
                // The cast relies on the play_anim background set just above being an
                // AnimationDrawable.
                final AnimationDrawable animation = (AnimationDrawable) mAnimView.getBackground();
                animation.start();
                // On completion, the callback resets whatever view mAnimView holds at that moment,
                // which is the latest one animated by this holder.
                MediaManager.getInstance(getContext()).playSound(item.getContent(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        mAnimView.setBackgroundResource(R.mipmap.v_anim3);
                    }
                });
            }
        });
    }


    /**
     * Last voice animation view started by this holder; it is null until the first voice click.
     */
    private View mAnimView;
}
