// Stand-in for the Tencent map SDK's MyLocationStyle (map renderer not available here): how the own-position layer follows the fix.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
