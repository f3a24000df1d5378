// Stand-in for the Tencent map SDK's BitmapDescriptor (map renderer not available here): a marker icon; nothing is rendered, so it keeps nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class BitmapDescriptor {
}
