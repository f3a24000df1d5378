/*
 * Describes one branch repair shop: avatar, rating, order counts, contact data, description,
 * address parts, distance, two coordinate pairs and the products it offers. Every scalar value is
 * a String, so ratings, counts and coordinates are parsed by callers. Because the class is
 * Serializable, Java serialization writes an instance whole, including the product list.
 */
package com.lanrorio.vo;

import java.io.Serializable;
import java.util.List;

public class StoreVO implements Serializable {


    /**
     * Count of booked orders. It is kept apart from totalorder and ordernumber, and none of the
     * three is derived from another here.
     */
    private String repairordernum; //预约单个数

    private String shopurl;//分店头像
    private String stars;//星级
    private String totalorder;//完成订单数
    private String shopname;//分店名称
    private String mobile;//分店联系方式
    private String description;//分店介绍
    private String shoppicurl;//分店环境图
    private String account;//账户id
    private String province;//省或市或直辖市
    private String city;//区
    private String location;//地址
    private String score;//总评分
    private String ordernumber;//分店的订单数
    private String distance;//距离
    /**
     * repairphone and mobile are two independent phone fields. Nothing links them, so each must be
     * set on its own.
     */
    private String repairphone;//门店的电话号码
    private String shoplocation;//门店地址描述
    /**
     * The shop's latitude and longitude are split across two strings. A map position needs both,
     * parsed to numbers.
     */
    private String shoplat;//门店经纬度
    private String shoplng;//门店经纬度
    /**
     * repairlng and repairlat form a second coordinate pair, separate from shoplng and shoplat.
     * The class does not keep the two pairs in step.
     */
    private String repairlng; //经度
    private String repairlat;//纬度
    /**
     * Serializing a StoreVO also serializes this list. The list object and each element in it must
     * be serializable for that to succeed; a null list is written as null.
     */
    private List<ByProductVO> sxdMaintainProductionVOList;//商品集合


    public String getShoplng() {
        return shoplng;
    }

    public void setShoplng(String shoplng) {
        this.shoplng = shoplng;
    }

    public String getShoplat() {
        return shoplat;
    }

    public void setShoplat(String shoplat) {
        this.shoplat = shoplat;
    }

    public String getRepairordernum() {
        return repairordernum;
    }

    public void setRepairordernum(String repairordernum) {
        this.repairordernum = repairordernum;
    }

    public String getShopurl() {
        return shopurl;
    }

    public void setShopurl(String shopurl) {
        this.shopurl = shopurl;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getTotalorder() {
        return totalorder;
    }

    public void setTotalorder(String totalorder) {
        this.totalorder = totalorder;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShoppicurl() {
        return shoppicurl;
    }

    public void setShoppicurl(String shoppicurl) {
        this.shoppicurl = shoppicurl;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRepairphone() {
        return repairphone;
    }

    public void setRepairphone(String repairphone) {
        this.repairphone = repairphone;
    }

    public String getShoplocation() {
        return shoplocation;
    }

    public void setShoplocation(String shoplocation) {
        this.shoplocation = shoplocation;
    }

    public String getRepairlng() {
        return repairlng;
    }

    public void setRepairlng(String repairlng) {
        this.repairlng = repairlng;
    }

    public String getRepairlat() {
        return repairlat;
    }

    public void setRepairlat(String repairlat) {
        this.repairlat = repairlat;
    }

    /**
     * Returns the stored list itself, the same reference the setter received. Changes made through
     * it are therefore visible in this StoreVO.
     */
    public List<ByProductVO> getSxdMaintainProductionVOList() {
        return sxdMaintainProductionVOList;
    }

    public void setSxdMaintainProductionVOList(List<ByProductVO> sxdMaintainProductionVOList) {
        this.sxdMaintainProductionVOList = sxdMaintainProductionVOList;
    }
}
