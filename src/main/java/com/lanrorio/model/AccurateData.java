/*
 * Holds one shop's result for a route query: shop ID, phone, distance and toll. It matches the
 * rows entry sketched above, with distance as a Double and toll as a String.
 */
package com.lanrorio.model;

//"rows":[
//            {
//                "distance":3961306,
//                "toll":200
//            }
//       ]

public class AccurateData {
    private String shopId;
    private String mobile;
    private Double distance;
    private String toll;

    public AccurateData(String shopId, String mobile, Double distance, String toll) {
        this.shopId = shopId;
        this.mobile = mobile;
        this.distance = distance;
        this.toll = toll;
    }

    public String getMobile() {
        return mobile;
    }

    public Double getDistance() {
        return distance;
    }

    public String getToll() {
        return toll;
    }

    /**
     * Only the shop ID can change after construction.
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }
}
