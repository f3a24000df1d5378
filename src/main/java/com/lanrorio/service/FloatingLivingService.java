/*
 * Builds the overlay view and the live player on the first start and reuses them on later starts,
 * which only pass a new stream address. stop, a tap on the view or a start without an address ends
 * the service, and onDestroy stops playback and removes the view. floatingParams is shared with
 * FloatingVideoService, so both windows have the same size and place and, if both run, one covers
 * the other.
 */
package com.lanrorio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps playing a live stream (extra "playUrl") in a small floating window over other screens;
 * a tap closes it.
 */
public class FloatingLivingService extends Service {

    private WindowManager mWindowManager;
    private TXCloudVideoView mVideoView;
    private TXLivePlayer mPlayer;

    public static void stop(Context context) {
        context.stopService(new Intent(context, FloatingLivingService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra stops the service; if a window already shows, onDestroy
        // then removes it.
        String playUrl = intent == null ? null : intent.getStringExtra("playUrl");
        if (playUrl == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // mVideoView works as the "already built" flag. All three fields are set together in this
        // block, and onDestroy relies on that.
        if (mVideoView == null) {
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            mVideoView = new TXCloudVideoView(this);
            mVideoView.setOnClickListener(v -> stopSelf());
            // This window type requires the app to hold the permission to draw over other apps.
            mWindowManager.addView(mVideoView, floatingParams(this));
            mPlayer = new TXLivePlayer(this);
            mPlayer.setPlayerView(mVideoView);
        }
        // Runs on every start, the first and later ones alike, with the newest address on the same
        // player.
        mPlayer.startPlay(playUrl, 1);
        // NOT_STICKY: if the process is killed, the system does not restart the service with a
        // null intent.
        return START_NOT_STICKY;
    }

    /** A small window at the top right, above other apps, that takes no key input. */
    static WindowManager.LayoutParams floatingParams(Context context) {
        // The size is 120 by 200 dp; e.g. at density 2 the window is 240 by 400 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) (120 * density), (int) (200 * density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // END follows layout direction, so in a right-to-left locale the window sits at the top
        // left.
        params.gravity = Gravity.TOP | Gravity.END;
        return params;
    }

    @Override
    public void onDestroy() {
        // Guards against a service stopped before anything was built, where the player and window
        // manager are still null.
        if (mVideoView != null) {
            mPlayer.stopPlay(true);
            mWindowManager.removeView(mVideoView);
        }
        super.onDestroy();
    }
}
