/*
 * Records one item of a booked repair order: the order link id, quantity, product id and name,
 * unit price and picture link.
 */
package com.lanrorio.vo;

/**
 * 订单项目记录
 */
public class SxdMaintainOrderProjectRecord {
    private Integer orderprojectid;//预约维修订单对应id
    private Integer num;//维修数量
    private Integer productid;//商品ID
    private String production;//商品名称
    /**
     * Quantity and price are Integers, so a line total needs no parsing; for example, num 2 times
     * currentprice 150 gives 300. Either value may be null, and unboxing a null throws.
     */
    private Integer currentprice;//工时单价
    private String picture;//图片

    public Integer getOrderprojectid() {
        return orderprojectid;
    }

    public void setOrderprojectid(Integer orderprojectid) {
        this.orderprojectid = orderprojectid;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getProductid() {
        return productid;
    }

    public void setProductid(Integer productid) {
        this.productid = productid;
    }

    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public Integer getCurrentprice() {
        return currentprice;
    }

    public void setCurrentprice(Integer currentprice) {
        this.currentprice = currentprice;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
