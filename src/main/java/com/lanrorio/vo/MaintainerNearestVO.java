/*
 * Carries one nearby repair shop's display data: its name, phone, avatar link, address text,
 * distance, star rating and two order counts. Every field is a String with a plain getter and
 * setter, so numeric values arrive and leave as text and callers parse them themselves. The class
 * is Serializable, so an instance can be written whole by Java serialization.
 */
package com.lanrorio.vo;

import java.io.Serializable;

public class MaintainerNearestVO implements Serializable {
    private String shopname;//门店名称
    private String mobile;//门店电话
    private String shopurl;//门店头像
    private String location;//门店地理位置描述
    /**
     * Kept as text exactly as the producer supplied it. Nothing here computes or converts it, so
     * its unit and rounding are whatever was set.
     */
    private String distance;//距离
    private String stars;//星级
    private String totalorder;//接驾次数
    /**
     * Unlike its neighbours, this count has no inline label. It is set and read through its own
     * getter and setter, and toString prints it last.
     */
    private String totalmaintainorder;


    public String getTotalorder() {
        return totalorder;
    }

    public void setTotalorder(String totalorder) {
        this.totalorder = totalorder;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getTotalmaintainorder() {
        return totalmaintainorder;
    }

    public void setTotalmaintainorder(String totalmaintainorder) {
        this.totalmaintainorder = totalmaintainorder;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopurl() {
        return shopurl;
    }

    public void setShopurl(String shopurl) {
        this.shopurl = shopurl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Prints every field with its value in quotes. Concatenating a null field yields the text
     * null, so an unset field shows as 'null' in logs rather than disappearing.
     */
    @Override
    public String toString() {
        return "MaintainerNearestVO{" +
                "shopname='" + shopname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", shopurl='" + shopurl + '\'' +
                ", location='" + location + '\'' +
                ", distance='" + distance + '\'' +
                ", stars='" + stars + '\'' +
                ", totalorder='" + totalorder + '\'' +
                ", totalmaintainorder='" + totalmaintainorder + '\'' +
                '}';
    }
}
