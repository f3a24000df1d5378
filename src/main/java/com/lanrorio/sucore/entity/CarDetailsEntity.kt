/*
 * Holds the details of one car listing as a mutable data class. Every field is nullable, so any
 * value may be absent. Numeric values such as price, kilometers, carAge and horsepower are kept as
 * strings, so callers must parse them.
 */
package com.lanrorio.sucore.entity

/**
 * Equality, hashCode and copy cover all 22 constructor properties. The auditFlag values -2, 0 and
 * 1 come in as strings, so compare them as text, for example "1", not as numbers.
 */
data class CarDetailsEntity(
    /**
     * 音频文件列表
     */
    var audioFilesList: List<String>?,
    /**
     * 音频文件列表反序列化的json字符串
     */
    var audioFilesStr: String?,
    /**
     * 认证标记：-2被驳回状态，0认证中状态，1已认证状态
     */
    var auditFlag: String?,
    /**
     * 审核时间
     */
    var auditTime: String?,
    /**
     * 品牌名
     */
    var brand: String?,
    /**
     * 车龄
     */
    var carAge: String?,
    /**
     * 创建时间
     */
    var createTime: String?,
    /**
     * 车况描述
     */
    var description: String?,
    /**
     * 发动机编号
     */
    var engine: String?,
    /**
     * 燃油类型
     */
    var fuelType: String?,
    /**
     * 最大马力
     */
    var horsepower: String?,
    /**
     * 租车信息Id
     */
    var id: String?,
    /**
     * 是否有绑定车险
     */
    var isAffiliated: String?,
    /**
     * 是否有出险
     */
    var isBeInDanger: String?,
    /**
     * 行车公里数
     */
    var kilometers: String?,
    /**
     * 上牌城市
     */
    var location: String?,
    /**
     * 车主电话
     */
    var mobile: String?,
    /**
     * 姓名(车主)
     */
    var name: String?,
    /**
     * 价格
     */
    var price: String?,
    /**
     * 上牌时间
     */
    var registTime: String?,
    /**
     * 分享次数
     */
    var shrCount: String?,
    /**
     * 车型
     */
    var vehicleModel: String?
)
