// Stand-in for Tencent's VOD player (native decoder absent here): nothing is decoded or drawn; starting or resuming play reports "play begin" (2004) on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener mListener;
    private String mUrl;
    private boolean mLoop;
    private boolean mAutoPlay = true;
    private boolean mPlaying;
    private long mPlayedMs;
    private long mResumedAt;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public boolean isLoop() {
        return mLoop;
    }

    public void setMute(boolean mute) {
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    /**
     * Only PLAY_BEGIN is ever sent; no progress, loading or end events follow, so the loop flag
     * has no effect.
     */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) return -1;
        mUrl = url;
        mPlayedMs = 0;
        mPlaying = false;
        if (mAutoPlay) resume();
        return 0;
    }

    public void resume() {
        if (mUrl == null || mPlaying) return;
        mPlaying = true;
        mResumedAt = SystemClock.uptimeMillis();
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mPlaying && mListener != null) mListener.onPlayEvent(TXVodPlayer.this, PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
    }

    public void pause() {
        if (!mPlaying) return;
        mPlayedMs += SystemClock.uptimeMillis() - mResumedAt;
        mPlaying = false;
    }

    public int stopPlay(boolean clearLastFrame) {
        pause();
        mUrl = null;
        return 0;
    }

    /** Seconds played so far. */
    public float getCurrentPlaybackTime() {
        // Counts clock time since resume with no cap, because there is no duration to stop at.
        long ms = mPlayedMs + (mPlaying ? SystemClock.uptimeMillis() - mResumedAt : 0);
        return ms / 1000f;
    }

    /** Unknown without a decoder: 0. */
    public float getDuration() {
        return 0f;
    }
}
