/*
 * Adds place fields to ShopCardVO. There are no setters and no constructor, so the fields are set
 * only by reflection and are null otherwise.
 */
package com.lanrorio.vo;

public class AMapVO extends ShopCardVO {
    private String _name;
    private String _address;
    /**
     * Boxed, so an absent distance stays null, and unboxing it throws NullPointerException.
     */
    private Double _distance;
    private String _location;
    private String lat;
    private String lng;
    private String storename;

    public String get_name() {
        return _name;
    }

    public String get_address() {
        return _address;
    }

    public Double get_distance() {
        return _distance;
    }

    public String get_location() {
        return _location;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getStorename() {
        return storename;
    }
}
