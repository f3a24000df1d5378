/*
 * Wraps the SDMediaPlayer.State passed to its only constructor in a public field that callers can
 * still reassign.
 */
package com.lanrorio.event;

import com.fanwe.lib.player.SDMediaPlayer;

public class ESDMediaPlayerStateChanged
{
    public SDMediaPlayer.State state;

    public ESDMediaPlayerStateChanged(SDMediaPlayer.State state)
    {
        this.state = state;
    }

}
