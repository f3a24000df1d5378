// Stand-in for the Tencent map SDK's MarkerOptions (map renderer not available here): what a marker is to show.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MarkerOptions {
    private String mSnippet;
    private BitmapDescriptor mIcon;

    public MarkerOptions() {
    }

    /**
     * The position is not kept here or by position(), whereas the SDK draws the marker at it.
     */
    public MarkerOptions(LatLng position) {
    }

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        mSnippet = snippet;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean enable) {
        return this;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
