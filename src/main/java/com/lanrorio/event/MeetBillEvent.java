/*
 * Mutable, serializable holder of text fields tied to one order id, including a map position and a
 * toll amount. Every value is a string, so the reader has to parse coordinates and amounts.
 */
package com.lanrorio.event;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the JVM derives one from the class structure,
 * and any change to the fields changes that id.
 */
public class MeetBillEvent implements Serializable {
    private String nickname;
    private String headimg;
    /**
     * Latitude and longitude are kept as text, and nothing here checks their range or format.
     */
    private String lat;
    private String lng;
    private String mobile;
    private String address;
    private String tolls;
    private String orderId;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTolls() {
        return tolls;
    }

    public void setTolls(String tolls) {
        this.tolls = tolls;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
