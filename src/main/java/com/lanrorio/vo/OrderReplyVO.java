/*
 * Adds reply fields to ShopCardVO: a nickname and an order mobile, address and coordinates, reply
 * time, content with its type, and a recordtime.
 */
package com.lanrorio.vo;

public class OrderReplyVO extends ShopCardVO {
    private String nickname;
    private String ordermobile;
    private String address;
    private String location;
    /**
     * Coordinates here use the full names latitude and longitude, both strings.
     */
    private String latitude;
    private String longitude;
    private String replytime;
    /**
     * contenttype sits beside content, and nothing here checks one against the other.
     */
    private String contenttype;
    private String content;
    private String recordtime;

    public String getNickname() {
        return nickname;
    }

    public String getOrdermobile() {
        return ordermobile;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getReplytime() {
        return replytime;
    }

    public String getContenttype() {
        return contenttype;
    }

    public String getContent() {
        return content;
    }

    public String getRecordtime() {
        return recordtime;
    }
}
