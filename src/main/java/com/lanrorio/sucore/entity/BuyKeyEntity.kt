package com.lanrorio.sucore.entity

/**
 * Every field is a nullable String, so buyMoney and buyStatus must be parsed by callers; buyStatus
 * holds 2, 10 or -10 as text.
 */
data class BuyKeyEntity(
    /**
     * 支付金额
     */
    var buyMoney: String?,
    /**
     * 购买状态 2待支付 10已支付 -10支付错误
     */
    var buyStatus: String?,
    /**
     * 购买类型-周卡或季卡等类型
     */
    var buyType: String?,
    /**
     * 购买记录ID
     */
    var id: String?,
    /**
     * 到期日期
     */
    var maturityTime: String?,
    /**
     * 手机号
     */
    var mobile: String?,
)
