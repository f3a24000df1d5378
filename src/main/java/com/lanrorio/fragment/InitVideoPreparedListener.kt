/*
 * On prepare, attaches InitVideoInfoListener to the player, so the start of rendering later clears
 * the video view background.
 */
package com.lanrorio.fragment

import android.media.MediaPlayer

internal class InitVideoPreparedListener(val fragment: NewRepairFragment) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.setOnInfoListener(InitVideoInfoListener(this));
    }

}
