// Stand-in for the Tencent map SDK's ScaleAnimation (map renderer not available here): a marker scale from one size to another.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class ScaleAnimation extends Animation {
    private final float fromX, toX, fromY, toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
