/*
 * Plain data holder for an order's final statement: creation, acceptance, arrival and completion
 * times, parts and fee amounts, fault details, trip figures, and a nickname, mobile and location.
 * All values except distance are Strings, so nothing here parses numbers or dates. Every field has
 * a getter and a setter except content, which has only a getter.
 */
package com.lanrorio.model;

/**
 * 功能：FinalStatementMode类
 */

public class FinalStatementMode {

    /**
     * createtime : string
     * accepttime : string
     * arrivetime : string
     * completetime : string
     * partners : string   配件
     * accessoriesfee : string 配件费用
     * totalamount : string  总金额
     * amountpaid : string   已付金额
     * unpaidamount : string  未付金额
     * breakdownimg : string  故障照片
     * breakdown : string    故障描述
     * averagetrip : string  平均行程
     * distance : double     预估距离
     * sumtrip : string      本月总负载
     * nickname : string     维修商姓名
     * mobile : string       维修商电话
     * location : string     维修商地址
     * content : string      内容
     */

    private String createtime;
    /**
     * Time fields are free-form text; nothing here parses or orders them, so an arrival time
     * earlier than the acceptance time is stored as given.
     */
    private String accepttime;
    private String arrivetime;
    private String completetime;
    private String partners;
    private String accessoriesfee;
    /**
     * Money values stay as text and are never cross-checked, e.g. a total of "100" with "60" paid
     * and "30" unpaid is stored unchanged.
     */
    private String totalamount;
    private String amountpaid;
    private String unpaidamount;
    /**
     * Backs the breakdown-image accessors, so the stored field name differs from the breakdownimg
     * name those accessors and the field list above use.
     */
    private String pictureurl;
    private String breakdown;
    private String averagetrip;
    /**
     * Boxed Double, so it is null until set; unboxing an unset value into a double throws
     * NullPointerException.
     */
    private Double distance;
    private String sumtrip;
    private String nickname;
    private String mobile;
    private String location;
    private String content;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAccepttime() {
        return accepttime;
    }

    public void setAccepttime(String accepttime) {
        this.accepttime = accepttime;
    }

    public String getArrivetime() {
        return arrivetime;
    }

    public void setArrivetime(String arrivetime) {
        this.arrivetime = arrivetime;
    }

    public String getCompletetime() {
        return completetime;
    }

    public void setCompletetime(String completetime) {
        this.completetime = completetime;
    }

    public String getPartners() {
        return partners;
    }

    public void setPartners(String partners) {
        this.partners = partners;
    }

    public String getAccessoriesfee() {
        return accessoriesfee;
    }

    public void setAccessoriesfee(String accessoriesfee) {
        this.accessoriesfee = accessoriesfee;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getAmountpaid() {
        return amountpaid;
    }

    public void setAmountpaid(String amountpaid) {
        this.amountpaid = amountpaid;
    }

    public String getUnpaidamount() {
        return unpaidamount;
    }

    public void setUnpaidamount(String unpaidamount) {
        this.unpaidamount = unpaidamount;
    }

    /**
     * Reads pictureurl; no accessor is named after pictureurl itself.
     */
    public String getBreakdownimg() {
        return pictureurl;
    }

    public void setBreakdownimg(String breakdownimg) {
        this.pictureurl = breakdownimg;
    }

    public String getBreakdown() {
        return breakdown;
    }

    public void setBreakdown(String breakdown) {
        this.breakdown = breakdown;
    }

    public String getAveragetrip() {
        return averagetrip;
    }

    public void setAveragetrip(String averagetrip) {
        this.averagetrip = averagetrip;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getSumtrip() {
        return sumtrip;
    }

    public void setSumtrip(String sumtrip) {
        this.sumtrip = sumtrip;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Only accessor for content: with no setter, it returns null unless the field gets filled
     * without calling a method of this class.
     */
    public String getContent() {
        return content;
    }

}
