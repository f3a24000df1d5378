// Stand-in for the Tencent map SDK's LatLng (map renderer not available here): a latitude/longitude pair; nothing reads them, so they are not kept.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class LatLng {
    public LatLng(double latitude, double longitude) {
    }
}
