/*
 * Holds the data for one shop page: name, rating, location, distance, coordinates, order count and
 * image link as strings, plus lists of tag, service, comment and truck value objects. It has no
 * logic. Each getter returns its field as stored and each setter replaces it, so nulls pass
 * through unchanged.
 */
package com.lanrorio.vo;

import java.util.List;

public class UniversalPageVO {
    private String shopname;

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    /**
     * Rating is kept as text, as are distance and totalOrderNum, so any parsing or formatting
     * falls to the code that fills or shows this object.
     */
    private String star;

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    private String location;

    public String getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(String totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    private String totalOrderNum;

    private String distance;
    private String repairlng;
    private String repairlat;
    /**
     * List fields are stored and returned by reference, not copied, so later changes to a set list
     * show up here; a list never set is null, not empty.
     */
    private List<SxdRepairRepairTypeNameVO> repairtagname;
    private List<UniversalEnterancePageServiceVO> serviceVOS;
    private List<UniversalEnterancePageCommentVO> commentVOS;
    private List<SxdMaintainMyTruckVO> myTruckVOS;
    private String shoppicurl;

    private String refereeUsersCount;

    private String level;


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public List<SxdRepairRepairTypeNameVO> getRepairtagname() {
        return repairtagname;
    }

    public void setRepairtagname(List<SxdRepairRepairTypeNameVO> repairtagname) {
        this.repairtagname = repairtagname;
    }

    public List<UniversalEnterancePageServiceVO> getServiceVOS() {
        return serviceVOS;
    }

    public void setServiceVOS(List<UniversalEnterancePageServiceVO> serviceVOS) {
        this.serviceVOS = serviceVOS;
    }

    public List<UniversalEnterancePageCommentVO> getCommentVOS() {
        return commentVOS;
    }

    public void setCommentVOS(List<UniversalEnterancePageCommentVO> commentVOS) {
        this.commentVOS = commentVOS;
    }

    public List<SxdMaintainMyTruckVO> getMyTruckVOS() {
        return myTruckVOS;
    }

    public void setMyTruckVOS(List<SxdMaintainMyTruckVO> myTruckVOS) {
        this.myTruckVOS = myTruckVOS;
    }

    /**
     * This accessor pair is named shopicurl but reads and writes the field shoppicurl, so access
     * by field name and access by property name see different names.
     */
    public String getShopicurl() {
        return shoppicurl;
    }

    public void setShopicurl(String shopicurl) {
        this.shoppicurl = shopicurl;
    }


    /**
     * refereeUsersCount and level have getters only; nothing in this class assigns them, so they
     * stay null unless written to directly.
     */
    public String getRefereeUsersCount() {
        return refereeUsersCount;
    }


    public String getLevel() {
        return level;
    }
}
