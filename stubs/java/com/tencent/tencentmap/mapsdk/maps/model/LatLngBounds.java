// Stand-in for the Tencent map SDK's LatLngBounds (map renderer not available here): made from a set of points; nothing is drawn, so the box is not kept.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class LatLngBounds {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean empty = true;

        public Builder include(Iterable<LatLng> points) {
            for (LatLng p : points) empty = false;
            return this;
        }

        public LatLngBounds build() {
            if (empty) throw new IllegalStateException("no included points");
            return new LatLngBounds();
        }
    }
}
