/*
 * Holds the summary of one order: its id, the customer's nickname, avatar, coordinates, address
 * and phone, and whether it is immediate or booked. The class has only getters, so its own code
 * never changes these values.
 */
package com.lanrorio.vo;

public class OrderInfoVO {

    private String orderId;
    private String nickname;
    private String headimg;
    private String lng;
    private String lat;
    private String address;
    private String mobile;
    /**
     * Text flag: 0 marks a real-time order and 1 a booked one. Other values are not checked here.
     */
    private String type;   //0-实时单，1-预约单

    public String getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }
}
