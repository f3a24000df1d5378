/*
 * Attaches the info listener only after the player is prepared, passing itself so that listener
 * can reach the fragment.
 */
package com.lanrorio.fragment

import android.media.MediaPlayer

internal class VideoPreparedListener(val fragment: RepairHomeFragment)
    : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        mp.setOnInfoListener(VideoInfoListener(this))
    }
}
