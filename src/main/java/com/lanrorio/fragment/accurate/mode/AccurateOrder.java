/*
 * Holds one order's data for the list pages: ids, coordinates, amounts, states and counts are all
 * strings, and only distance is a boxed Double. Every field has a getter, but setType is the only
 * method that writes, and it replaces the order, reply and trip states and the cost in one call;
 * the code shown here sets no other field.
 */
package com.lanrorio.fragment.accurate.mode;

public class AccurateOrder {

    private String id; //订单id
    private String lng;//界面地图展示数据经度
    private String lat;//界面地图展示数据纬度
    /**
     * Boxed, so getDistance can return null; unboxing it into a double would then throw a
     * NullPointerException.
     */
    private Double distance;//代表发单乘客与我的距离
    private String mobile; //乘客手机号
    private String createtime; //创建时间
    private String replystate;//报价状态
    private String orderstate; //订单状态
    private String amountpaid; //已支付车费
    private String tripstate; //行车状态
    private String location;
    private String averagetrip;//剩余时长
    private String sumtrip;//拼车人数
    private String accessoriesfee;//配件费
    private String totalamount;//车费
    /**
     * Kept apart from totalamount; neither value is computed from the other fee fields in this
     * class.
     */
    private String allTotalamount;//需要支付的总车费
    private String cost;// 预估费用
    private String unpaidamount;//未支付车费
    private String nickname; //乘客呢称
    private String partners;//合作的商家
    /**
     * The s-prefixed fields hold a second origin and passenger, apart from lat, lng, location,
     * mobile and nickname.
     */
    private String slat;//转让车的起点纬度
    private String slng;//转让车的起点经度
    private String slocation;//转让车的起点
    private String smobile;//转让车的乘客手机号
    private String snickName;//转让车乘客的昵称


    public String getCost() {
        return cost;
    }

    public String getLng() {
        return lng;
    }

    public Double getDistance() {
        return distance;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public String getTripstate() {
        return tripstate;
    }

    public String getAveragetrip() {
        return averagetrip;
    }

    public String getAccessoriesfee() {
        return accessoriesfee;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public String getUnpaidamount() {
        return unpaidamount;
    }

    public String getPartners() {
        return partners;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLocation() {
        return location;
    }

    public String getSumtrip() {
        return sumtrip;
    }

    public String getAmountpaid() {
        return amountpaid;
    }

    public String getReplystate() {
        return replystate;
    }

    public String getLat() {
        return lat;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getSmobile() {
        return smobile;
    }

    public String getSlocation() {
        return slocation;
    }

    public String getSlng() {
        return slng;
    }

    public String getSlat() {
        return slat;
    }

    public String getAllTotalamount() {
        return allTotalamount;
    }

    public String getSnickName() {
        return snickName;
    }

    /**
     * Parameters come in the order orderstate, replystate, tripstate, cost, which is not the field
     * order; all four are Strings, so swapped arguments still compile and put the values in the
     * wrong fields.
     */
    public void setType(String orderstate, String replystate, String tripstate, String cost) {
        this.orderstate=orderstate;
        this.replystate=replystate;
        this.tripstate=tripstate;
        this.cost=cost;
    }
}
