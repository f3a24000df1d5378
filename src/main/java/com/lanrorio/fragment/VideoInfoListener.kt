/*
 * Clears the video view's background once the player reports that video rendering has started, so
 * the background no longer covers the frames.
 */
package com.lanrorio.fragment

import android.graphics.Color
import android.media.MediaPlayer

internal class VideoInfoListener(private val listener: VideoPreparedListener)
    : MediaPlayer.OnInfoListener {

    override fun onInfo(
            mp: MediaPlayer?,
            what: Int,
            extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            listener.fragment.mVideoView.setBackgroundColor(Color.TRANSPARENT)
        }
        // Returning true marks every info event as handled, including ones this listener ignores.
        return true
    }
}
