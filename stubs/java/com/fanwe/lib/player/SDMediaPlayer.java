// Stand-in for the framework's media player (library not available): the app only names its State type.
package com.fanwe.lib.player;

public class SDMediaPlayer {
    public enum State {
        Idle, Playing, Paused, Completed, Stopped, Error
    }
}
