/*
 * A flat holder for the fields a push message may carry: ids and codes, message text, sender
 * details, location, tolls, shop, distance and evaluation fields. Every field is a String and is
 * null when the message lacks it.
 */
package com.lanrorio.vo;

public class JPushVO {
    private String cid;
    private String code;
    private String orderid;
    private String ordertype;
    private String ordercode;
    private String replyid;
    /**
     * selected and needsurvey are also strings, not booleans.
     */
    private String selected;
    private String content;
    private String message;
    private String type;
    private String nickname;
    /**
     * nickname and realNickname are two separate fields; the class keeps both without relating
     * them.
     */
    private String realNickname;
    private String headImg;
    private String mobile;
    /**
     * Names mix snake case and camel case, and each getter copies its field's name, getUser_id
     * included.
     */
    private String user_id;
    /**
     * Coordinates, distance and tolls are text, and nothing here converts them.
     */
    private String lat;
    private String lng;
    private String location;
    private String tolls;
    private String shopId;
    private String distance;
    private String evaluateType;
    private String needsurvey;

    public String getCid() {
        return cid;
    }

    public String getCode() {
        return code;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public String getReplyid() {
        return replyid;
    }

    public String getSelected() {
        return selected;
    }

    public String getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealNickname() {
        return realNickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }

    public String getTolls() {
        return tolls;
    }

    public String getShopId() {
        return shopId;
    }

    public String getDistance() {
        return distance;
    }

    public String getEvaluateType() {
        return evaluateType;
    }

    public String getNeedsurvey() {
        return needsurvey;
    }
}
