package com.lanrorio.vo;

import java.io.Serializable;
import java.util.List;

public class AMapVO implements Serializable {
    private String _name;
    private String _address;
    private Double _distance;
    private String _location;
    private String headimg;
    private String type;
    private String mobile;
    private String star;
    private String orderNums;
    private String unfold;
    private List<String> repairTypes;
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

    public String getHeadimg() {
        return headimg;
    }

    public String getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStar() {
        return star;
    }

    public String getOrderNums() {
        return orderNums;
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
