/*
 * Collects the repair-shop home screen data: shop id and name, several counters kept as text, a
 * clicked flag, the list of orders open for grabbing and the income record list.
 */
package com.lanrorio.vo;

import java.util.List;

public class RepairHomeVO {

    /**
     * getCountByDriver : 0
     * orderCount : 0
     * getDriverCount : 0
     * grabOrderCount : 0
     * totalIncome : 0
     * isClicked：false//true表示已经点击，false表示未点击
     */
    private String id;
    private String name;
    private String getCountByDriver;
    private String orderCount;
    private String getDriverCount;
    private String grabOrderCount;
    private String totalIncome;
    /**
     * A Boolean object, so it can be null as well as true or false. Unboxing a null value into a
     * boolean throws a NullPointerException.
     */
    private Boolean isClicked;
    private List<OrderVO> grabOrderList;     //抢单列表
    private List<RepairIncome> sxdRepairIncomeList; //流水列表

    /**
     * The accessors are named getClicked and setClicked rather than after the field isClicked.
     * Code that binds by JavaBeans property name therefore sees a property called clicked.
     */
    public Boolean getClicked() {
        return isClicked;
    }

    public void setClicked(Boolean clicked) {
        isClicked = clicked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGetCountByDriver() {
        return getCountByDriver;
    }

    public void setGetCountByDriver(String getCountByDriver) {
        this.getCountByDriver = getCountByDriver;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getGetDriverCount() {
        return getDriverCount;
    }

    public void setGetDriverCount(String getDriverCount) {
        this.getDriverCount = getDriverCount;
    }

    public String getGrabOrderCount() {
        return grabOrderCount;
    }

    public void setGrabOrderCount(String grabOrderCount) {
        this.grabOrderCount = grabOrderCount;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public List<OrderVO> getGrabOrderList() {
        return grabOrderList;
    }

    public void setGrabOrderList(List<OrderVO> grabOrderList) {
        this.grabOrderList = grabOrderList;
    }

    /**
     * The income list has a getter but no setter, unlike grabOrderList, so code using this class
     * can only read the list.
     */
    public List<RepairIncome> getSxdRepairIncomeList() {
        return sxdRepairIncomeList;
    }
}
