/*
 * Carries a LiveSongModel; the no-argument constructor sets songModel to null explicitly, so a
 * receiver can get null.
 */
package com.lanrorio.event;

import com.lanrorio.model.LiveSongModel;

public class EPlayMusic
{
    public LiveSongModel songModel;

    public EPlayMusic(LiveSongModel songModel)
    {
        this.songModel = songModel;
    }

    public EPlayMusic()
    {
        this.songModel = null;
    }
}
