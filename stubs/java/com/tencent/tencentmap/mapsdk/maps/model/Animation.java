// Stand-in for the Tencent map SDK's marker Animation (map renderer not available here): an animation's duration.
package com.tencent.tencentmap.mapsdk.maps.model;

public abstract class Animation {
    private long mDuration;

    public void setDuration(long duration) {
        mDuration = duration;
    }
}
