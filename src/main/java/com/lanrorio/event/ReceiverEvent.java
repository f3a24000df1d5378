/*
 * Mutable holder of twelve string fields about an order. They include order and shop identifiers,
 * toll and distance values, contact text, an evaluation kind, a raw json payload and a type.
 * Nothing is validated or parsed, every field is null until its setter runs, and readers decide
 * which fields matter for a given type.
 */
package com.lanrorio.event;

public class ReceiverEvent {
    private String code;
    private String orderId;
    private String shopId;
    /**
     * Toll and distance are strings, so their units and number format are whatever the sender
     * wrote.
     */
    private String toll;
    private String distance;
    private String content;
    private String location;
    private String nickname;
    private String mobile;
    private String evaluateType;
    /**
     * Raw JSON text kept unparsed; whoever reads it has to decode it.
     */
    private String json;
    /**
     * Free-form type string with no constants or checks here, so readers compare it against their
     * own values.
     */
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getToll() {
        return toll;
    }

    public void setToll(String toll) {
        this.toll = toll;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(String evaluateType) {
        this.evaluateType = evaluateType;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
