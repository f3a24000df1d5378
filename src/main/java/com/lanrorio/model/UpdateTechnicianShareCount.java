/*
 * Mutable record of one forwarding of a community post: the post id, the forwarder's mobile, a
 * location label, coordinates, province and city. Every field has a plain getter and setter with
 * no check, so callers may fill it in any order and any field left unset stays null or 0.
 */
package com.lanrorio.model;

public class UpdateTechnicianShareCount {
    /**
     * An int id, so post ids above 2147483647 cannot be held.
     */
    private int communitypostid;
    private String forwardmobile;
    private String forwardlocation;
    /**
     * Longitude and latitude are strings stored unvalidated; they are set through separate
     * setters, so a swapped pair is not detected here.
     */
    private String longitude;
    private String latitude;
    private String province;
    private String city;

    public int getCommunitypostid() {
        return communitypostid;
    }

    public void setCommunitypostid(int communitypostid) {
        this.communitypostid = communitypostid;
    }

    public String getForwardmobile() {
        return forwardmobile;
    }

    public void setForwardmobile(String forwardmobile) {
        this.forwardmobile = forwardmobile;
    }

    public String getForwardlocation() {
        return forwardlocation;
    }

    public void setForwardlocation(String forwardlocation) {
        this.forwardlocation = forwardlocation;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
