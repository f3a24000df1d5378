// Stand-in for the Tencent map SDK's marker Animation (map renderer not available here): nothing is drawn, so its duration is not kept.
package com.tencent.tencentmap.mapsdk.maps.model;

public abstract class Animation {
    public void setDuration(long duration) {
    }
}
