/*
 * Runs the same lifecycle as FloatingLivingService, but with an on-demand player that loops one
 * video. The first start builds the overlay with the shared floatingParams. Later starts reuse it
 * and only start the new address, and onDestroy stops the player and removes the view.
 */
package com.lanrorio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps playing a recorded video (extra "videoUrl") in a small floating window over other screens;
 * a tap closes it.
 */
public class FloatingVideoService extends Service {

    private WindowManager mWindowManager;
    private TXCloudVideoView mVideoView;
    private TXVodPlayer mPlayer;

    public static void stop(Context context) {
        context.stopService(new Intent(context, FloatingVideoService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra stops the service without building anything.
        String videoUrl = intent == null ? null : intent.getStringExtra("videoUrl");
        if (videoUrl == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // mVideoView marks that the window and player exist; onDestroy checks the same field
        // before using the others.
        if (mVideoView == null) {
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            mVideoView = new TXCloudVideoView(this);
            mVideoView.setOnClickListener(v -> stopSelf());
            mWindowManager.addView(mVideoView, FloatingLivingService.floatingParams(this));
            mPlayer = new TXVodPlayer(this);
            mPlayer.setPlayerView(mVideoView);
            // Set once here, so the video starts over at its end until the window is tapped or
            // stop is called.
            mPlayer.setLoop(true);
        }
        // A later start plays the new address on the existing player, which keeps its loop
        // setting.
        mPlayer.startPlay(videoUrl);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mVideoView != null) {
            mPlayer.stopPlay(true);
            mWindowManager.removeView(mVideoView);
        }
        super.onDestroy();
    }
}
