/*
 * Shop search result: title, address, phone, a boxed distance, a nested location and a nested
 * ShopInfo, plus a selector flag callers toggle. getLat and getLng give null-safe access to the
 * coordinates inside the nested location.
 */
package com.lanrorio.model;

public class ShopMode {
    private String title;
    private String address;
    private String tel;
    /**
     * Boxed Double, so it is null when absent; unboxing it into a double without a check throws
     * NullPointerException.
     */
    private Double _distance;
    private LocationEntity location;
    private ShopInfo x;
    private boolean selector;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public Double get_distance() {
        return _distance;
    }

    public LocationEntity getLocation() {
        return location;
    }

    public ShopInfo getX() {
        return x;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    // The point of getLocation(), for callers that skip entries without one.
    public String getLat() {
        // Reads the nested class's private field directly, which Java allows because
        // LocationEntity is declared inside this class.
        return location == null ? null : location.lat;
    }

    public String getLng() {
        return location == null ? null : location.lng;
    }

    /**
     * Coordinates kept as strings, not numbers, so callers parse them before any distance math.
     */
    public static class LocationEntity {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
