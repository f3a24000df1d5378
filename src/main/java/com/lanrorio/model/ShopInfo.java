/*
 * Read-only shop record of ten string fields: id, nickname, mobile, image, location, distance,
 * toll, bill and hot counts and star rating. Numbers such as distance and star arrive as strings,
 * so they must be parsed before comparing or sorting; nothing here checks their format.
 */
package com.lanrorio.model;

public class ShopInfo {
    private String id;
    private String nickname;
    private String mobile;
    private String imagesrc;
    private String location;
    private String distance;
    private String toll;
    private String billNumber;
    private String hotNumber;
    private String star;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImagesrc() {
        return imagesrc;
    }

    public String getLocation() {
        return location;
    }

    public String getDistance() {
        return distance;
    }

    public String getToll() {
        return toll;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getHotNumber() {
        return hotNumber;
    }

    public String getStar() {
        return star;
    }
}
