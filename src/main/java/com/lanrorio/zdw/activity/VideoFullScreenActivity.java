/*
 * Plays one video URL full screen on repeat, starting as soon as the screen is created.
 * generateIntent stores the URL under the "url" extra that onCreate reads back. onCreate builds
 * the single player held in mPlayer and binds it to the view, and the pause, resume and destroy
 * callbacks all drive that same player.
 */
package com.lanrorio.zdw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrorio.R;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoFullScreenActivity extends AppCompatActivity {

    private TXVodPlayer mPlayer;

    public static Intent generateIntent(Context context, String url) {
        Intent intent = new Intent(context, VideoFullScreenActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_full_screen);
        // A missing extra gives null, which is handed straight to startPlay.
        String url = getIntent().getStringExtra("url");

        TXCloudVideoView videoView = (TXCloudVideoView) findViewById(R.id.tx_video);
        mPlayer = new TXVodPlayer(this);
        mPlayer.setPlayerView(videoView);
        mPlayer.setLoop(true);
        mPlayer.setAutoPlay(true);
        mPlayer.startPlay(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mPlayer is assigned only in onCreate, so each lifecycle callback checks it before use.
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.stopPlay(true);
        }
    }
}
