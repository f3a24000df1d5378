/*
 * Accident repair order record. It holds strings for the order, insurer, driver, repair shop,
 * location, costs and reasons, plus the list of replying shops and the photo and video file lists.
 * Most values are read-only; setters exist only for order state, reply state, replies, picture URL
 * and driver mobile. Every amount, time and coordinate is stored as a String, so callers parse
 * them.
 */
package com.lanrorio.model;

import java.util.List;

public class AccidentOrderEntity {
    private String orderid;            //订单ID
    private String insurerid;          //报险企业用户ID
    private String insurerName;        //报险企业名称
    private String driverName;         //司机名称
    /**
     * Lowercase field separate from driverName. getDrivername returns this one and getDriverName
     * returns the other, so the two can differ.
     */
    private String drivername;
    private String driverMobile;       //司机手机号
    private String dHeadimg;           //客户头像
    private String replyid;            //报修企业
    private String replyState;         //维修处理状态值
    private String createtime;         //填单时间
    private String orderstate;         //订单状态
    /**
     * Insurer phone, kept apart from mobile, which its comment marks as the insurer's
     * customer-service number.
     */
    private String insurerMobile;

    /**
     * Returns the camel-case repairMobile field.
     */
    public String getWeixmobile() {
        return repairMobile;
    }

    private String replytime;          //报修企业接收订单时间
    /**
     * Coordinates are strings, so any numeric use must parse them and handle null or malformed
     * text.
     */
    private String lat;                //纬度
    private String lng;                //经度
    private String location;           //出事详细地址
    private String mobile;             //报险企业客服电话
    private String repairName;         //维修企业名称
    private String repairMobile;       //维修企业电话
    private String repairLocation;     //维修企业地址
    private String videourl;           //事故视频
    private String hjsj;               //回访时间
    private String bjsj;               //办结时间
    private String total;
    private String bill;

    public String getDrivername() {
        return drivername;
    }

    public String getHjsj() {
        return hjsj;
    }

    public String getBjsj() {
        return bjsj;
    }

    public String getTotal() {
        return total;
    }

    public String getBill() {
        return bill;
    }

    /**
     * Returns the lowercase repairmobile field, the same value getRepairmobile gives; repairMobile
     * is reached only through getWeixmobile.
     */
    public String getRepairMobile() {
        return repairmobile;
    }

    public String getRepairLocation() {
        return repairLocation;
    }

    /**
     * Lowercase twin of repairMobile, read by both getRepairMobile and getRepairmobile.
     */
    private String repairmobile;
    private String truckno;
    private String picurl;             //图片路劲


    public String getdHeadimg() {
        return dHeadimg;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getTruckno() {
        return truckno;
    }

    public String getRepairmobile() {
        return repairmobile;
    }

    private String needsurvey;         //是否需要理赔员勘察
    /**
     * Cost and reason values are kept as raw strings with one getter each. The getter names carry
     * the same spellings, such as reasion.
     */
    private String total_accessory_price;
    private String total_hourly_price;
    private String rescuecost;
    private String complete_reasion;
    private String complete_price;
    private String insurance_loss_price;
    private String insurance_loss_reasion;
    private String rescue_reasion;
    /**
     * Replying shops; the only list field with a setter, so the whole list can be replaced after
     * the order is built.
     */
    private List<ShopInfo> replys;

    public String getComplete_reasion() {
        return complete_reasion;
    }

    public String getComplete_price() {
        return complete_price;
    }

    public String getInsurance_loss_reasion() {
        return insurance_loss_reasion;
    }

    public String getInsurance_loss_price() {
        return insurance_loss_price;
    }

    public String getInsurerMobile() {
        return insurerMobile;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getLocation() {
        return location;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public String getInsurerid() {
        return insurerid;
    }

    public String getOrderid() {
        return orderid;
    }

    /**
     * Writes orderstate; the matching getter is getOrderstate, so the two names differ in case.
     */
    public void setOrderState(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getReplytime() {
        return replytime;
    }

    public String getRepairName() {
        return repairName;
    }

    public String getReplyid() {
        return replyid;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getReplyState() {
        return replyState;
    }

    public void setReplyState(String replyState) {this.replyState = replyState; }

    public List<ShopInfo> getReplys() {
        return replys;
    }

    public void setReplys(List<ShopInfo> replys) {
        this.replys = replys;
    }

    /**
     * Replaces only the single picture URL; the picture file lists below are separate and left
     * unchanged.
     */
    public void setPicurl(String picurl){this.picurl = picurl;}

    /**
     * File lists split by media (video, picture) and by stage (repair order, insurance loss), each
     * exposed by a getter only.
     */
    private List<FileInfoEntity> videoRepairOrderFiles;
    private List<FileInfoEntity> picRepairOrderFiles;
    private List<FileInfoEntity>videoInsuranceLossOrderFiles;
    private List<FileInfoEntity>picInsuranceLossOrderFiles;

    public List<FileInfoEntity> getPicInsuranceLossOrderFiles() {
        return picInsuranceLossOrderFiles;
    }

    public List<FileInfoEntity> getPicRepairOrderFiles() {
        return picRepairOrderFiles;
    }

    public List<FileInfoEntity> getVideoInsuranceLossOrderFiles() {
        return videoInsuranceLossOrderFiles;
    }

    public List<FileInfoEntity> getVideoRepairOrderFiles() {
        return videoRepairOrderFiles;
    }


    public String getNeedsurvey() {
        return needsurvey;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }



    public String getTotal_accessory_price() {
        return total_accessory_price;
    }

    public String getTotal_hourly_price() {
        return total_hourly_price;
    }

    public String getRescuecost() {
        return rescuecost;
    }

    public String getRescue_reasion() {
        return rescue_reasion;
    }
}
