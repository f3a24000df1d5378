/*
 * Carries a list response of collected shops: a status code, a message and a list of DataBean
 * entries. In DataBean, most figures and the id are typed Object, so each keeps whatever runtime
 * type the deserializer gave it. The store id, member id, name and mobile are Strings. Getters and
 * setters pass values through unchanged with no checks, so any type test or conversion belongs to
 * the caller.
 */
package com.lanrorio.zdw.module.shopHomePage.model.net;

import java.util.List;

public class ResultCollectionShop {

    private int code;
    private String msg;
    /**
     * Stays null when the response has no data array and is empty when the array is empty; callers
     * need to handle both before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One collected shop: identity fields that can be shown directly, plus statistics that need a
     * type check before use.
     */
    public static class DataBean {

        /**
         * Declared Object, so a number, a string or null may sit here. Use instanceof before
         * casting, because a blind cast to String throws ClassCastException when the value is
         * numeric.
         */
        private Object anchorNum;
        private Object anchorProductNum;
        private Object storeFavNum;
        private Object telNum;
        private Object productVideoNum;
        private Object liveHours;
        private Object hits;
        private Object fans;
        private Object shares;
        private Object sales;
        private Object salesPrice;
        private Object salesRatio;
        /**
         * Unlike the statistics, the String identity fields can be read and compared as text
         * without conversion.
         */
        private String storeId;
        private String memberId;
        private String name;
        /**
         * Also Object, unlike storeId and memberId. Comparing ids with equals works only when both
         * sides hold the same runtime type; an Integer 5 and the String "5" never match.
         */
        private Object id;
        private Object totalSalesNum;
        private Object totalShares;
        private Object totalFans;
        private Object totalHits;
        /**
         * The totals use the same Object typing as the figures above, so the same type checks
         * apply.
         */
        private Object totalSalesPrice;
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getTotalSalesPrice() {
            return totalSalesPrice;
        }

        public void setTotalSalesPrice(Object totalSalesPrice) {
            this.totalSalesPrice = totalSalesPrice;
        }

        public Object getTotalHits() {
            return totalHits;
        }

        public void setTotalHits(Object totalHits) {
            this.totalHits = totalHits;
        }

        public Object getTotalFans() {
            return totalFans;
        }

        public void setTotalFans(Object totalFans) {
            this.totalFans = totalFans;
        }

        public Object getTotalShares() {
            return totalShares;
        }

        public void setTotalShares(Object totalShares) {
            this.totalShares = totalShares;
        }

        public Object getTotalSalesNum() {
            return totalSalesNum;
        }

        public void setTotalSalesNum(Object totalSalesNum) {
            this.totalSalesNum = totalSalesNum;
        }

        public Object getAnchorNum() {
            return anchorNum;
        }

        public void setAnchorNum(Object anchorNum) {
            this.anchorNum = anchorNum;
        }

        public Object getAnchorProductNum() {
            return anchorProductNum;
        }

        public void setAnchorProductNum(Object anchorProductNum) {
            this.anchorProductNum = anchorProductNum;
        }

        public Object getStoreFavNum() {
            return storeFavNum;
        }

        public void setStoreFavNum(Object storeFavNum) {
            this.storeFavNum = storeFavNum;
        }

        public Object getTelNum() {
            return telNum;
        }

        public void setTelNum(Object telNum) {
            this.telNum = telNum;
        }

        public Object getProductVideoNum() {
            return productVideoNum;
        }

        public void setProductVideoNum(Object productVideoNum) {
            this.productVideoNum = productVideoNum;
        }

        public Object getLiveHours() {
            return liveHours;
        }

        public void setLiveHours(Object liveHours) {
            this.liveHours = liveHours;
        }

        public Object getHits() {
            return hits;
        }

        public void setHits(Object hits) {
            this.hits = hits;
        }

        public Object getFans() {
            return fans;
        }

        public void setFans(Object fans) {
            this.fans = fans;
        }

        public Object getShares() {
            return shares;
        }

        public void setShares(Object shares) {
            this.shares = shares;
        }

        public Object getSales() {
            return sales;
        }

        public void setSales(Object sales) {
            this.sales = sales;
        }

        public Object getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(Object salesPrice) {
            this.salesPrice = salesPrice;
        }

        public Object getSalesRatio() {
            return salesRatio;
        }

        public void setSalesRatio(Object salesRatio) {
            this.salesRatio = salesRatio;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the id as stored. String.valueOf turns it into text, but a null id becomes the
         * word null.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }
    }
}
