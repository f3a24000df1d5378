package com.lanrorio.sucore.entity

import com.google.gson.annotations.SerializedName

/**
 * 根据车辆列表得到订单列表的数据接口
 */
data class OrderByRepairShop(
    @SerializedName("content")
    var content: String?,//订单描述
    @SerializedName("differenceprice")
    var differenceprice: String?,//差价
    @SerializedName("distance")
    var distance: Double?,//检修门店距离我的位置距离
    @SerializedName("earnestmoney")
    var earnestmoney: String?,//订金
    @SerializedName("headimg")
    var headimg: String?,//技师头像
    @SerializedName("id")
    var id: Int?,//OrderScheduling 表主键 id
    @SerializedName("latitude")
    var latitude: String?,//技师当前纬度
    @SerializedName("location")
    var location: String?,//技师当前地点
    @SerializedName("longitude")
    var longitude: String?,//技师当前经度
    @SerializedName("mobile")
    var mobile: String?,//技师手机号码
    @SerializedName("nickname")
    var nickname: String?,//技师昵称
    @SerializedName("ordercode")
    var ordercode: String?,//订单编号
    @SerializedName("orderid")
    var orderid: Int?,//订单表 id
    @SerializedName("recordtime")
    var recordtime: String?,
    @SerializedName("remark1")
    var remark1: String?,
    @SerializedName("remark2")
    var remark2: String?,
    @SerializedName("remark3")
    var remark3: String?,//投资者 id
    @SerializedName("replytime")
    var replytime: String?,//投资者倒计时时间
    @SerializedName("selected")
    var selected: String?,//当前技师被选中标志 0 未选中，1 选中
    @SerializedName("shoplocation")
    var shoplocation: String?,//门店位置
    @SerializedName("shopname")
    var shopname: String?,//门店名称
    @SerializedName("sorid")
    var sorid: String?,
    @SerializedName("startdatetime")
    var startdatetime: String?,//开始时间
    @SerializedName("status")
    var status: String?,//订单状态（0：订单完成，1：待开始，2：进行中）
    @SerializedName("sumprice")
    var sumprice: String?//总价
)
