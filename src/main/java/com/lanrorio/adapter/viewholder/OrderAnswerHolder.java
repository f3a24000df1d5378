/*
 * Binds one order reply in an EasyRecyclerView list and shows it in one of three forms, chosen by
 * content type: a recorded clip, a video, or plain text. The call icon appears only when the
 * logged-in user's mobile, read through UserModelDao, equals the order's mobile. Taps open the
 * replier's page, a call confirmation dialog, full-screen video playback, or clip playback through
 * MediaManager. mAnimView remembers which view shows the playing animation, so a later tap can
 * restore its idle frame.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.MediaManager;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.OrderReplyVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OrderAnswerHolder extends BaseViewHolder<OrderReplyVO> {
    RoundImageView ivPhoto;
    TextView tvName;
    TextView tvAddress;
    TextView tvContent;
    TextView tvMobile;
    TextView tvTime;
    TextView tvDatetime;
    TextView tvStatus;
    LinearLayout llRecord;
    LinearLayout llItem;
    ImageView ivCall;
    LinearLayout llVideo;
    JZVideoPlayerStandard videoOrder;
    /**
     * Set from the constructor and used by Glide and the IntentUtils launches, while the call
     * dialog and MediaManager use the holder's own getContext.
     */
    private Context mContext;
    /**
     * Null until the first clip tap; after that it refers to this row's recorder animation view.
     */
    private View mAnimView;

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public OrderAnswerHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_answer);
        setmContext(context);
        ivPhoto = (RoundImageView) $(R.id.iv_photo);
        tvName = (TextView) $(R.id.tv_name);
        tvAddress = (TextView) $(R.id.tv_address);
        tvContent = (TextView) $(R.id.tv_content);
        tvMobile = (TextView) $(R.id.tv_mobile);
        tvTime = (TextView) $(R.id.tv_time);
        tvDatetime = (TextView) $(R.id.tv_datetime);
        tvStatus = (TextView) $(R.id.tv_status);
        llRecord = (LinearLayout) $(R.id.ll_record);
        llItem = (LinearLayout) $(R.id.ll_item);
        ivCall = (ImageView) $(R.id.iv_call);
        llVideo = (LinearLayout) $(R.id.ll_video);
        videoOrder = (JZVideoPlayerStandard ) $(R.id.video_order);

    }

    @Override
    public void setData(final OrderReplyVO item) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);//占位符
        options.error(R.mipmap.ic_head);//错误占位符
        // Visibility is set in both branches because holders are reused; a null item hides the
        // icon.
        if (item != null && UserModelDao.queryUserVO().getMobile().equals(item.getOrdermobile())) {
            ivCall.setVisibility(View.VISIBLE);
        } else {
            ivCall.setVisibility(View.GONE);
        }


        if (item != null) {
            Log.d("OrderReplyVO", item.toString());
            Glide.with(mContext).load(item.getHeadimg()).apply(options).into(ivPhoto);
            tvName.setText(StringUtil.isEmpty(item.getNickname()) ? "" : item.getNickname());
            tvAddress.setText(StringUtil.isEmpty(item.getLocation()) ? "" : item.getLocation());
            tvDatetime.setText(item.getReplytime());
            // Type "1" is the recorded clip and "2" is video; any other value, including null,
            // falls through to plain text. Each branch shows its own view and hides the other two,
            // so a recycled row drops the previous layout.
            if ("1".equals(item.getContenttype())) {
                tvContent.setVisibility(View.GONE);
                llVideo.setVisibility(View.GONE);
                llRecord.setVisibility(View.VISIBLE);
                // The recorded length gets a trailing double quote, so a recordtime of 12 shows as
                // 12".
                tvTime.setText(item.getRecordtime() + "\"");
            } else if ("2".equals(item.getContenttype())) {
                llRecord.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                llVideo.setVisibility(View.VISIBLE);
                videoOrder.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // setUp receives the raw content value. The full-screen player and the thumbnail
                // instead build full addresses by prefixing a fixed base to content and to
                // recordtime. In this branch, recordtime therefore names the thumbnail image.
                videoOrder.setUp(item.getContent(), 1, "");
                final String videoUrl = "http://media.example/" + item.getContent();
                Glide.with(this.mContext).load("http://media.example/" + item.getRecordtime()).apply(options).into(videoOrder.thumbImageView);
                // The thumbnail and the start button both launch the full-screen activity with the
                // prefixed video address.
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
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is given the replier's nickname and mobile and is built from the
                    // holder's own context.
                    DialogUtils.createConfirmDialog(getContext(), item.getNickname(), item.getMobile());
                }
            });
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.startUserActivity(mContext, item.getMobile(), item.getType());
                }
            });
            llRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Setting the previously animated view back to its idle frame first means a
                    // second tap does not leave an older animation running.
                    if (mAnimView != null) {
                        mAnimView.setBackgroundResource(R.mipmap.v_anim3);
                        mAnimView = null;
                    }
                        // $ looks up id_recorder_anim inside this row's item view, so the
                        // animation plays in the tapped row.
                        mAnimView = $(R.id.id_recorder_anim);
                        mAnimView.setBackgroundResource(R.drawable.play_anim);
                        // 获取AnimationDrawable通知动画播放
                        AnimationDrawable recoderAnimation = (AnimationDrawable) mAnimView.getBackground();
                        recoderAnimation.start();
                    // The content value is passed to MediaManager as the sound source, and when
                    // playback completes the animation view returns to its idle frame.
                    MediaManager.getInstance(OrderAnswerHolder.this.getContext()).playSound(item.getContent(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mAnimView.setBackgroundResource(R.mipmap.v_anim3);
                        }
                    });

                }
            });
        }
    }


}
