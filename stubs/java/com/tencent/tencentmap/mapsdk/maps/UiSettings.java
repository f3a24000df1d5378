// Stand-in for the Tencent map SDK's UiSettings (map renderer not available here): no controls are drawn, so their settings are not kept.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
