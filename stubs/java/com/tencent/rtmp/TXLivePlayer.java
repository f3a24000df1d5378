// Stand-in for Tencent's live-stream player (native decoder absent here): keeps the stream and play state; nothing is drawn.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private TXCloudVideoView mView;
    private String mUrl;
    private int mPlayType;
    private boolean mMute;
    private boolean mPlaying;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public int startPlay(String url, int playType) {
        if (url == null || url.isEmpty()) return -1;
        mUrl = url;
        mPlayType = playType;
        mPlaying = true;
        return 0;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        mPlaying = mUrl != null;
    }

    public int stopPlay(boolean clearLastFrame) {
        mPlaying = false;
        mUrl = null;
        return 0;
    }
}
