/*
 * Plays audio from a URI string through one static MediaPlayer shared by every caller. playSound
 * creates the player on first use and otherwise resets it. When the new content differs from the
 * last one, it first fires the previous completion listener so that caller learns its playback
 * ended. Preparation runs asynchronously, and playback starts in the prepared callback. The static
 * pause, resume and release methods act on that same player, and after release the next playSound
 * builds a new one.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

public class MediaManager {

    private static final String TAG = "MediaManager1234";
    private static MediaManager mediaManager;
    private static MediaPlayer mMediaPlayer;
    /**
     * Set only by pause and cleared by resume, so resume restarts playback only after a pause from
     * this class.
     */
    private static boolean isPause;
    Context context;

    private String content;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    private MediaManager(Context context) {
        this.context = context;
    }

    /**
     * The first call creates the instance and keeps its Context for playSound. Contexts passed in
     * later calls are ignored.
     */
    public static MediaManager getInstance(Context context) {
        if (mediaManager == null) {
            mediaManager = new MediaManager(context);
        }
        return mediaManager;
    }

    public void playSound(String content, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            Log.d(TAG, "MediaPlayer");
            mMediaPlayer = new MediaPlayer();
            // The error handler resets the player to its idle state so a later playSound can set a
            // new data source on it.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    return false;
                }
            });

        } else {
            //新内容与上次播放的内容不同
            if (!content.equals(this.content)) {
                //通知上次的播放已结束
                if (this.onCompletionListener != null) {
                    this.onCompletionListener.onCompletion(mMediaPlayer);
                }
            }
            // The reset returns the existing player to idle, which setDataSource needs before it
            // accepts a new source.
            mMediaPlayer.reset();
        }

        try {
            // The content and listener are kept so the next playSound can compare against them and
            // notify this caller.
            this.content = content;
            this.onCompletionListener = onCompletionListener;
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Uri uri = Uri.parse(content);
            mMediaPlayer.setDataSource(context, uri);
            mMediaPlayer.prepareAsync();
            Log.d(TAG, "prepareAsync");
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.d(TAG, "setOnPreparedListener");
                    mp.start();
                    Log.d(TAG, "start");

                }
            });
        } catch (IOException e) {
            Log.d(TAG, "e" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the player is currently playing, so isPause records only pauses that
     * actually happened.
     */
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * Stops and frees the player, then nulls it so the next playSound creates a fresh one. The
     * stored content and listener stay as they were.
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
