// Stand-in for the GSY video player's manager (only AndroidX builds exist): the app makes no GSY players, so releasing all has nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    public static void releaseAllVideos() {
    }
}
