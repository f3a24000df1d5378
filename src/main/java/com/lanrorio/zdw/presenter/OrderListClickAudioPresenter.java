/*
 * Plays one voice clip at a time through MediaManager, started by a tap on either a list item's
 * icon view or a map marker whose snippet holds the audio path. The singleton remembers the path
 * now playing, so tapping the same path again stops playback while any other path starts a new
 * clip. The completion callback clears the remembered path so that the next tap plays the clip
 * again.
 */
package com.lanrorio.zdw.presenter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.lanrorio.R;
import com.lanrorio.utils.MediaManager;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * <pre>
 *     desc   : 订单，地图点击语音的播放
 * </pre>
 */
public class OrderListClickAudioPresenter {

    private static OrderListClickAudioPresenter mInstance;

    private View mAnimView;
    private String mAudioPath;

    public static OrderListClickAudioPresenter getInstance() {
        if (mInstance == null) {
            mInstance = new OrderListClickAudioPresenter();
        }
        return mInstance;
    }

    public void click(final String audioPath, View animView) {
        // A null path never matches the remembered one, so it always falls into the play branch.
        if (audioPath != null && audioPath.equals(mAudioPath)) {
            MediaManager.release();
            mAudioPath = null;
            if (mAnimView != null) {
                mAnimView.setBackgroundResource(R.mipmap.v_anim3);
            }
        } else {
            // Both fields are stored before playSound, so the completion listener, which reads
            // them, resets this view.
            mAnimView = animView;
            mAudioPath = audioPath;
            MediaManager.getInstance(animView.getContext()).playSound(audioPath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mAnimView.setBackgroundResource(R.mipmap.v_anim3);
                    mAudioPath = null;
                }
            });
            mAnimView.setBackgroundResource(R.drawable.play_anim);
            // The cast relies on play_anim being an animation-list drawable. Setting the
            // background first is what makes getBackground return that drawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) mAnimView.getBackground();
            animationDrawable.start();
        }
    }

    /**
     * 点击位置播放音频。
     */
    public void click(Context context, Marker marker) {
        // The marker's snippet is used as the audio path.
        final String audioPath = marker.getSnippet();
        if (audioPath != null && audioPath.equals(mAudioPath)) {
            MediaManager.release();
            mAudioPath = null;
        } else {
            marker.startAnimation();
            mAudioPath = audioPath;
            MediaManager.getInstance(context).playSound(audioPath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mAudioPath = null;
                }
            });
        }
    }
}
