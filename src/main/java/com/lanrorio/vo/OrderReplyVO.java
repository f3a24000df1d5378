package com.lanrorio.vo;

import java.io.Serializable;
import java.util.List;

public class OrderReplyVO implements Serializable {
    private String nickname;
    private String headimg;
    private String mobile;
    private String ordermobile;
    private String type;
    private String address;
    private String location;
    private String latitude;
    private String longitude;
    private String orderNums;
    private String star;
    private String unfold;
    private List<String> repairTypes;
    private String replytime;
    private String contenttype;
    private String content;
    private String recordtime;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrdermobile() {
        return ordermobile;
    }

    public String getType() {
        return type;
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

    public String getOrderNums() {
        return orderNums;
    }

    public String getStar() {
        return star;
    }

    public String getUnfold() {
        return unfold;
    }

    public void setUnfold(String unfold) {
        this.unfold = unfold;
    }

    public List<String> getRepairTypes() {
        return repairTypes;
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
