package com.lanrorio.model;

import java.io.Serializable;

/**
 * A song chosen for playing in a live room (carried by EPlayMusic).
 */
@SuppressWarnings("serial")
public class LiveSongModel implements Serializable {
}
