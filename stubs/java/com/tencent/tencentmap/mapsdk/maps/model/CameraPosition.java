// Stand-in for the Tencent map SDK's CameraPosition (map renderer not available here): where the map looks and how close.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class CameraPosition {
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    }
}
