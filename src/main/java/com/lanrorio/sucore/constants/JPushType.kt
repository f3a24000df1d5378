package com.lanrorio.sucore.constants

//jpush根据code进行跳转
enum class JPushType(val TYPE:String) {
    /**
     * 待履约列表
     */
    JPUSH_CODE_TCLORDER_PENDINGORDER("200"),

    /**
     * 确定预约
     */
    JPUSH_CODE_TCLORDER_APPOINT("201"),

    /**
     * 取消预约
     */
    JPUSH_CODE_TCLORDER_NO_APPOINT("202"),

    /**
     * 订单取消
     */
    JPUSH_CODE_TCLORDER_CANCEL("203"),

    /**
     * 登记/改价
     */
    JPUSH_CODE_TCLORDER_ACCOUNTING("204"),

     /**
     * 已评论
     */
    JPUSH_CODE_TCLORDER_COMMENT("205"),

    /**
     * 闭环已付款
     */
    JPUSH_CODE_CLOSED_LOOP_ORDER_HAVE_PAYID("110"),

    /**
     * 闭环客户评价
     */
    JPUSH_CODE_CLOSED_LOOP_ORDER_EVALUATE("111"),

    /**
     * 有邻居（喷涂下单成功）
     */
    JPUSH_CODE_CREATE_SPRAY_PAINT("113"),

    /**
     * 有邻居（取消喷涂订单）
     */
    JPUSH_CODE_CANCEL_ORDER("114"),

    /**
     * 附近邻居已评价订单
     */
    JPUSH_CODE_EVALUATE_ORDER("112"),

    /**
     * 营销佣金支付成功
     */
    JPUSH_CODE_MONEY_ORDER("115"),
}
