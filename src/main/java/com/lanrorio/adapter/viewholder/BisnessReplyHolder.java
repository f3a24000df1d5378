/*
 * Shows one order-reply row with the customer's avatar, name, location, mobile and order time,
 * plus content in one of three forms chosen by the content type. Type "1" is a voice recording
 * that plays with an animated indicator, and type "2" is a video that opens a full-screen player.
 * Any other type is plain text. setData also wires the call button to a confirm dialog and the
 * avatar to the user's page. A null item leaves the row untouched.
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
import com.lanrorio.base.MyApplication;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.MediaManager;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.zdw.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class BisnessReplyHolder extends BaseViewHolder<OrderVO> {


    private Context mContext;
    private String readonly;
    private OnItemClickListener onItemClickListener;

    public void setmContext(Context context) {
        this.mContext = context;
    }

    RoundImageView ivPhoto;
    TextView tvName;
    TextView tvAddress;
    TextView tvContent;
    TextView tvMobile;
    TextView tvDatetime;
    LinearLayout llRecord;
    TextView tvTime;
    LinearLayout llVideo;
    JZVideoPlayerStandard videoOrder;

    public BisnessReplyHolder(ViewGroup parent, Context context, String readonly) {
        super(parent, R.layout.item_order_bisness_reply);
        this.readonly = readonly;
        setmContext(context);
        ivPhoto = (RoundImageView) $(R.id.iv_photo);
        tvName = (TextView) $(R.id.tv_name);
        tvAddress = (TextView) $(R.id.tv_address);
        tvContent = (TextView) $(R.id.tv_content);
        tvMobile = (TextView) $(R.id.tv_mobile);
        tvDatetime = (TextView) $(R.id.tv_datetime);
        llRecord = (LinearLayout) $(R.id.ll_record);
        tvTime = (TextView) $(R.id.tv_time);
        llVideo = (LinearLayout) $(R.id.ll_video);
        videoOrder = (JZVideoPlayerStandard) $(R.id.video_order);
        phoneCall = (ImageView) $(R.id.calldriver);
    }

    ImageView phoneCall;

    /**
     * This makes the call button visible, looking the view up again by its id.
     */
    public void updateVis() {
        $(R.id.calldriver).setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(OrderVO item) {
        // The head icon serves as both the loading and error image for the avatar and the video
        // thumbnail.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);
        if (item != null) {
            Glide.with(mContext).load(item.getHeadimg()).apply(options).into(ivPhoto);
            tvName.setText(StringUtil.isEmpty(item.getNickname()) ? "" : item.getNickname());
            tvAddress.setText(StringUtil.isEmpty(item.getLocation()) ? "" : item.getLocation());
            tvMobile.setText(StringUtil.isEmpty(item.getMobile()) ? "" : item.getMobile());
            tvDatetime.setText("下单时间：" + (StringUtil.isEmpty(item.getStartdatetime()) ? "" : item.getStartdatetime()));
            // Each branch hides the two other content views, so a recycled holder never shows
            // content left from a different type.
            if ("1".equals(item.getContenttype())) {
                tvContent.setVisibility(View.GONE);
                llVideo.setVisibility(View.GONE);
                llRecord.setVisibility(View.VISIBLE);
                // The record time is shown with two decimals followed by a double-quote mark, the
                // seconds sign.
                tvTime.setText(StringUtils.twoDecimalFormat(item.getRecordtime()) + "\"");
            } else if ("2".equals(item.getContenttype())) {
                llRecord.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                llVideo.setVisibility(View.VISIBLE);
                videoOrder.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The player is given the raw content value, but taps go to the full-screen
                // activity with the media-host URL instead.
                videoOrder.setUp(item.getContent(), 1, "");

                String videoUrl = "http://media.example/" + item.getContent();
                // The thumbnail is loaded from the record-time field, under the same media host
                // prefix as the video.
                Glide.with(mContext).load("http://media.example/" + item.getRecordtime()).apply(options).into(videoOrder.thumbImageView);

                // Both the thumbnail and the start button open full-screen playback of the same
                // URL.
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
                tvContent.setText((!StringUtil.isEmpty(item.getContent()) ? item.getContent() : ""));
            }
            phoneCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives the order id together with the name and mobile text
                    // currently shown in the row.
                    DialogUtils.createConfirmDialog(item.getOrderid(), getContext(), tvName.getText().toString(), tvMobile.getText().toString());
                }
            });

            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens the user's page, identified by mobile and user
                    // type.
                    IntentUtils.startUserActivity(mContext, item.getMobile(),item.getType());
                }
            });

            // App-wide sound is stopped first. Then any indicator this holder animated before is
            // reset to its static frame, and this row's indicator starts animating while the
            // content is played as a sound.
            llRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.stopSound();
                    if (mAnimView != null) {
                        mAnimView.setBackgroundResource(R.mipmap.v_anim3);
                        mAnimView = null;
                    }
                    mAnimView = $(R.id.id_recorder_anim);
                    mAnimView.setBackgroundResource(R.drawable.play_anim);
                    // The cast depends on play_anim being an animation drawable, which
                    // getBackground returns after the call above.
                    AnimationDrawable animationDrawable = (AnimationDrawable) mAnimView
                            .getBackground();
                    animationDrawable.start();
                    MediaManager.getInstance(getContext()).playSound(item.getContent(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // When playback completes, the indicator returns to its static frame.
                            // The reference is kept, so the next tap resets it again.
                            mAnimView.setBackgroundResource(R.mipmap.v_anim3);
                        }
                    });
                }
            });
        }
    }

    /**
     * This is the indicator this holder is currently animating. It is null until the first voice
     * tap.
     */
    private View mAnimView;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A click callback that receives the clicked view and the id, name, head image and type
     * strings, and returns a boolean.
     */
    public interface OnItemClickListener {
        boolean onItemClick(View view, String id, String name, String headimg, String type);
    }


}
