// Stand-in for Tencent's live-stream player (native decoder absent here): nothing is decoded or drawn.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    /**
     * Only a null or empty URL fails; URL and playType go unchecked.
     */
    public int startPlay(String url, int playType) {
        if (url == null || url.isEmpty()) return -1;
        return 0;
    }

    public void setMute(boolean mute) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }
}
