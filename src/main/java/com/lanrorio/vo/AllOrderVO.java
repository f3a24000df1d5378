/*
 * A read-only order record with status, contact, shop, location, appointment, price and product
 * fields. There are no setters or constructor, so values arrive only by reflection.
 */
package com.lanrorio.vo;

import java.util.List;

public class AllOrderVO {
    private String orderid;
    /**
     * Status and flag fields are strings, not enums or booleans.
     */
    private String orderstatus;
    private String replystatus;
    private String authcode;
    private String isprocess;
    private String mobile;
    private String driverphone;
    private String nickname;
    private String shopname;
    private String location;
    /**
     * Coordinates are strings as well.
     */
    private String lat;
    private String lng;
    /**
     * The appointment is split into separate date, hour and minute strings.
     */
    private String appointmentdate;
    private String appointmenthour;
    private String appointmentminute;
    /**
     * Amounts are strings; nothing here parses or checks them.
     */
    private String totalprices;
    private String tradeprice;
    private String totalsum;
    private String productionid;
    private String packagename;
    /**
     * picture and pictureList are separate fields; nothing here derives one from the other.
     */
    private String picture;
    /**
     * List fields are null, not empty, unless they are set.
     */
    private List<String> pictureList;
    /**
     * Both lists hold SxdMaintainProductionSku elements.
     */
    private List<SxdMaintainProductionSku> sxdMaintainProductionSkus;
    private List<SxdMaintainProductionSku> sxdMaintainOrderProjectRecordList;

    public String getOrderid() {
        return orderid;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public String getReplystatus() {
        return replystatus;
    }

    public String getAuthcode() {
        return authcode;
    }

    public String getIsprocess() {
        return isprocess;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDriverphone() {
        return driverphone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShopname() {
        return shopname;
    }

    public String getLocation() {
        return location;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAppointmentdate() {
        return appointmentdate;
    }

    public String getAppointmenthour() {
        return appointmenthour;
    }

    public String getAppointmentminute() {
        return appointmentminute;
    }

    public String getTotalprices() {
        return totalprices;
    }

    public String getTradeprice() {
        return tradeprice;
    }

    public String getTotalsum() {
        return totalsum;
    }

    public String getProductionid() {
        return productionid;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPicture() {
        return picture;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public List<SxdMaintainProductionSku> getSxdMaintainProductionSkus() {
        return sxdMaintainProductionSkus;
    }

    public List<SxdMaintainProductionSku> getSxdMaintainOrderProjectRecordList() {
        return sxdMaintainOrderProjectRecordList;
    }
}
