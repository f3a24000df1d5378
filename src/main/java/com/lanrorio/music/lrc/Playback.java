/*
 * Describes a player that is started with a URL, can be paused, stopped, sought and queried for
 * position and state, and reports completion, state changes and errors to one registered Callback.
 */
package com.lanrorio.music.lrc;

public interface Playback {


    interface Callback {
        /**
         * On current music completed.
         */
        void onCompletion();

        /**
         * on Playback status changed
         */
        void onPlaybackStatusChanged(int state);

        void onError(String error);
    }

    void setCallback(Callback callback);

    /**
     * 开始播放
     * @param url
     */
    void play(String url);

    void pause();

    void stop(boolean notifyListeners);

    void seekTo(int position);

    boolean isPlaying();

    int getCurrentStreamPosition();

    void setCurrentStreamPosition(int position);

    int getState();

    void setState(int state);

}
