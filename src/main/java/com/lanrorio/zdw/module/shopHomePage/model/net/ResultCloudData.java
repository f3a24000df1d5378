/*
 * Carries one statistics response: a status code, a message and a single DataBean of shop figures.
 * All values are plain fields with matching getters and setters and no checks, so whatever a
 * deserializer or caller writes is returned unchanged. Every figure in DataBean is a String, so
 * callers must parse counts, hours, prices and ratios themselves before doing any arithmetic.
 */
package com.lanrorio.zdw.module.shopHomePage.model.net;

public class ResultCloudData {

    /**
     * Kept exactly as given. No value is treated specially here, so any success check belongs to
     * the caller.
     */
    private int code;
    private String msg;
    /**
     * Null until it is set, for example when a response carries no data object.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds figures such as hits, fans, shares and sales next to total fields with matching names.
     * Each total is stored separately, and nothing here derives it from its partner, so the two
     * can disagree.
     */
    public static class DataBean {

        private String anchorNum;
        private String anchorProductNum;
        private String storeFavNum;
        private String telNum;
        private String productVideoNum;
        /**
         * Text, not a number: a value such as "2.5" must be parsed by the caller, and a null or
         * empty string needs its own handling.
         */
        private String liveHours;
        private String hits;
        private String fans;
        private String shares;
        private String sales;
        private String salesPrice;
        /**
         * Also text; nothing here fixes whether it is a fraction or a percentage, so the caller
         * decides how to read it.
         */
        private String salesRatio;
        private String totalSalesNum;
        private String totalShares;
        private String totalFans;
        private String totalHits;
        /**
         * Like the other figures, this is a String, so summing or comparing prices needs parsing
         * first. As strings, "9" sorts after "10".
         */
        private String totalSalesPrice;

        public String getTotalSalesPrice() {
            return totalSalesPrice;
        }

        public void setTotalSalesPrice(String totalSalesPrice) {
            this.totalSalesPrice = totalSalesPrice;
        }

        public String getTotalHits() {
            return totalHits;
        }

        public void setTotalHits(String totalHits) {
            this.totalHits = totalHits;
        }

        public String getTotalFans() {
            return totalFans;
        }

        public void setTotalFans(String totalFans) {
            this.totalFans = totalFans;
        }

        public String getTotalShares() {
            return totalShares;
        }

        public void setTotalShares(String totalShares) {
            this.totalShares = totalShares;
        }

        public String getTotalSalesNum() {
            return totalSalesNum;
        }

        public void setTotalSalesNum(String totalSalesNum) {
            this.totalSalesNum = totalSalesNum;
        }

        public String getAnchorNum() {
            return anchorNum;
        }

        public void setAnchorNum(String anchorNum) {
            this.anchorNum = anchorNum;
        }

        public String getAnchorProductNum() {
            return anchorProductNum;
        }

        public void setAnchorProductNum(String anchorProductNum) {
            this.anchorProductNum = anchorProductNum;
        }

        public String getStoreFavNum() {
            return storeFavNum;
        }

        public void setStoreFavNum(String storeFavNum) {
            this.storeFavNum = storeFavNum;
        }

        public String getTelNum() {
            return telNum;
        }

        public void setTelNum(String telNum) {
            this.telNum = telNum;
        }

        public String getProductVideoNum() {
            return productVideoNum;
        }

        public void setProductVideoNum(String productVideoNum) {
            this.productVideoNum = productVideoNum;
        }

        public String getLiveHours() {
            return liveHours;
        }

        public void setLiveHours(String liveHours) {
            this.liveHours = liveHours;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getShares() {
            return shares;
        }

        public void setShares(String shares) {
            this.shares = shares;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getSalesRatio() {
            return salesRatio;
        }

        public void setSalesRatio(String salesRatio) {
            this.salesRatio = salesRatio;
        }
    }
}
