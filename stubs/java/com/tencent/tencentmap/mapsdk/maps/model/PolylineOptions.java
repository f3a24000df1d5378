// Stand-in for the Tencent map SDK's PolylineOptions (map renderer not available here): a line; nothing draws it, so its points and colour are not kept.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class PolylineOptions {
    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
