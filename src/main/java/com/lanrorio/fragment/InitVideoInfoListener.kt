/*
 * When the player reports that video rendering has started, clears the fragment's video view
 * background to transparent. onInfo returns true for every info code, not only that one.
 */
package com.lanrorio.fragment

import android.media.MediaPlayer

internal class InitVideoInfoListener(private val listener: InitVideoPreparedListener) : MediaPlayer.OnInfoListener {
    override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                //开始渲染
                listener.fragment.mVideoView.setBackgroundColor(0)
            }
        }
        return true
    }
}
