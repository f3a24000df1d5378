/*
 * Represents one service order for list screens: who placed it and where, what was asked, its
 * status, payment, rating, the quotes received and who took it. As a MultiItemEntity it gives the
 * list adapter a view type taken from contenttype. As a Parcelable it can be flattened into a
 * Parcel and rebuilt through CREATOR. writeToParcel and the Parcel constructor must visit the
 * fields in exactly the same order, because a Parcel stores values by position, not by name. Coded
 * values such as order type, status and payment method are all kept as text.
 */
package com.lanrorio.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrorio.utils.StringUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderVO implements MultiItemEntity ,Parcelable{

    private String orderid;//订单唯一标识
    private String ordermobile;//下单人	手机号
    private String ordertype;//订单类型		0：代收款； 1：保险，2：加油单，3：救援，4 租车 \n5问路导航
    private String ordercode;//驾客后台	订单号
    private String startdatetime;//	开始时间（用于展示）
    private String confirmdatetime;// 接单时间
    private String enddatetime;//拖车完成时间(线上支付)
    private String longitude;//下单人	经度
    private String latitude;//下单人	纬度
    private String location;//出发地
    private String contenttype;// 0：加油，1：现金，2：路引，3：保险,4：租车,5：救援,6：8 :维修,9:实时维修  连台代驾暂无
    private String content;//订单内容
    private String recordtime;//下单时间
    /**
     * Status codes are text. The adapter view type comes from contenttype, not from this field, so
     * a status change never changes which layout a row uses.
     */
    private String status;//订单状态		 1：进行中；0：已完成；2：查看报价中；3：待接单；4：已接单（只有实时维修单有）；5：已取消
    private String cancelreason;//	取消原因
    private String paytype;//	支付方式		0：未支付; 1：微信; 2：支付宝; 3：余额; 4：线下
    private String price;// 服务费用
    private String replyNums;//报价数量
    private String headimg;//支付方头像
    private String nickname;//支付方名称
    private String mobile;//	支付方手机号
    private String regid;//	后台服务单id
    private String type;//	后台服务单类型		0：GPS；1：
    private String selected;//	是否线下买单		1：是；0：否
    private String star;//用户总评星级（如：5颗星）
    private String comment;//评论内容（包含：实时评论和历史评论）
    private String replyid;//	报价ID
    private String brand;//车型信息
    private String tasktime;//取车/回车时间
    private String taskprice;//取车/回车费用
    /**
     * Both lists are null on an instance built with the no-arg constructor until setters run.
     * After a Parcel round trip they are always non-null, because the Parcel constructor creates
     * them before filling them.
     */
    private List<OrderReplyVO> list;//报价集合
    private List<AMapVO> listMap;//包含下单人当前地理位置经度纬度

    /**
     * These two fields are written to the Parcel after the lists, so copies rebuilt from a Parcel
     * keep them.
     */
    private String drivernickname;//接单人名称
    private String driverheadimgurl;//接单人头像

    public String getDrivernickname() {
        return drivernickname;
    }

    public void setDrivernickname(String drivernickname) {
        this.drivernickname = drivernickname;
    }

    public String getDriverheadimgurl() {
        return driverheadimgurl;
    }

    public void setDriverheadimgurl(String driverheadimgurl) {
        this.driverheadimgurl = driverheadimgurl;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getTasktime() {
        return tasktime;
    }

    public void setTasktime(String tasktime) {
        this.tasktime = tasktime;
    }

    public String getTaskprice() {
        return taskprice;
    }

    public void setTaskprice(String taskprice) {
        this.taskprice = taskprice;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getOrdermobile() {
        return ordermobile;
    }

    public void setOrdermobile(String ordermobile) {
        this.ordermobile = ordermobile;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getStartdatetime() {
        return startdatetime;
    }

    public void setStartdatetime(String startdatetime) {
        this.startdatetime = startdatetime;
    }

    public String getConfirmdatetime() {
        return confirmdatetime;
    }

    public void setConfirmdatetime(String confirmdatetime) {
        this.confirmdatetime = confirmdatetime;
    }

    public String getEnddatetime() {
        return enddatetime;
    }

    public void setEnddatetime(String enddatetime) {
        this.enddatetime = enddatetime;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContenttype() {
        return contenttype;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCancelreason() {
        return cancelreason;
    }

    public void setCancelreason(String cancelreason) {
        this.cancelreason = cancelreason;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReplyNums() {
        return replyNums;
    }

    public void setReplyNums(String replyNums) {
        this.replyNums = replyNums;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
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

    public String getRegid() {
        return regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<OrderReplyVO> getList() {
        return list;
    }

    public void setList(List<OrderReplyVO> list) {
        this.list = list;
    }

    public List<AMapVO> getListMap() {
        return listMap;
    }

    public void setListMap(List<AMapVO> listMap) {
        this.listMap = listMap;
    }

    /**
     * Maps contenttype to the adapter view type. For example, "9" yields 9 and "0" yields 0. When
     * StringUtil.isEmpty reports the value as empty, -1 is returned instead of parsing.
     */
    @Override
    public int getItemType() {
        if (StringUtil.isEmpty(contenttype)){
            return -1;
        }else {
            // Integer.parseInt throws NumberFormatException for text such as " 5" or "5a".
            // Whenever contenttype is not empty it must therefore hold plain digits, optionally
            // signed.
            return Integer.parseInt(contenttype);
        }

    }

    /**
     * Returns 0 because the parcel carries only strings and lists, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor reads back one for one.
     * Inserting, removing or reordering a write without the matching read shifts every later value
     * into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderid);
        dest.writeString(this.ordermobile);
        dest.writeString(this.ordertype);
        dest.writeString(this.ordercode);
        dest.writeString(this.startdatetime);
        dest.writeString(this.confirmdatetime);
        dest.writeString(this.enddatetime);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.location);
        dest.writeString(this.contenttype);
        dest.writeString(this.content);
        dest.writeString(this.recordtime);
        dest.writeString(this.status);
        dest.writeString(this.cancelreason);
        dest.writeString(this.paytype);
        dest.writeString(this.price);
        dest.writeString(this.replyNums);
        dest.writeString(this.headimg);
        dest.writeString(this.nickname);
        dest.writeString(this.mobile);
        dest.writeString(this.regid);
        dest.writeString(this.type);
        dest.writeString(this.selected);
        dest.writeString(this.star);
        dest.writeString(this.comment);
        dest.writeString(this.replyid);
        dest.writeString(this.brand);
        dest.writeString(this.tasktime);
        dest.writeString(this.taskprice);
        // writeList stores each element through Parcel.writeValue. Every element of list and
        // listMap must therefore be a type writeValue supports, or writing throws at run time.
        dest.writeList(this.list);
        dest.writeList(this.listMap);
        dest.writeString(this.drivernickname);
        dest.writeString(this.driverheadimgurl);
    }

    /**
     * Leaves every field null, including both lists, until setters fill them.
     */
    public OrderVO() {
    }

    /**
     * Rebuilds an order from a Parcel produced by writeToParcel, reading in exactly that method's
     * order. Being protected, it is reached by code outside this package and its subclasses only
     * through CREATOR.
     */
    protected OrderVO(Parcel in) {
        this.orderid = in.readString();
        this.ordermobile = in.readString();
        this.ordertype = in.readString();
        this.ordercode = in.readString();
        this.startdatetime = in.readString();
        this.confirmdatetime = in.readString();
        this.enddatetime = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.location = in.readString();
        this.contenttype = in.readString();
        this.content = in.readString();
        this.recordtime = in.readString();
        this.status = in.readString();
        this.cancelreason = in.readString();
        this.paytype = in.readString();
        this.price = in.readString();
        this.replyNums = in.readString();
        this.headimg = in.readString();
        this.nickname = in.readString();
        this.mobile = in.readString();
        this.regid = in.readString();
        this.type = in.readString();
        this.selected = in.readString();
        this.star = in.readString();
        this.comment = in.readString();
        this.replyid = in.readString();
        this.brand = in.readString();
        this.tasktime = in.readString();
        this.taskprice = in.readString();
        // Each list is created empty and then filled by readList. readList appends the parcelled
        // elements and uses the element class's class loader to resolve their types.
        this.list = new ArrayList<OrderReplyVO>();
        in.readList(this.list, OrderReplyVO.class.getClassLoader());
        this.listMap = new ArrayList<AMapVO>();
        in.readList(this.listMap, AMapVO.class.getClassLoader());
        this.drivernickname = in.readString();
        this.driverheadimgurl = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when reading an OrderVO out of a
     * Parcel, such as from intent extras. Unparcelling cannot work without it.
     */
    public static final Parcelable.Creator<OrderVO> CREATOR = new Parcelable.Creator<OrderVO>() {
        @Override
        public OrderVO createFromParcel(Parcel source) {
            return new OrderVO(source);
        }

        // Returns an array of nulls of the requested size, which the framework fills when
        // unparcelling an array of orders.
        @Override
        public OrderVO[] newArray(int size) {
            return new OrderVO[size];
        }
    };
}
