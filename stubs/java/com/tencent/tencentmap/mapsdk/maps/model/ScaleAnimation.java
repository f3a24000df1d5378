// Stand-in for the Tencent map SDK's ScaleAnimation (map renderer not available here): a marker scale from one size to another.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
