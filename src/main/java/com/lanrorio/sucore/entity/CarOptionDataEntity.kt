/*
 * Holds the choices offered for each car attribute, as one nullable list of strings per field.
 */
package com.lanrorio.sucore.entity

/**
 * A null list is not the same as an empty one, so callers must handle both.
 */
data class CarOptionDataEntity(
    /**
     * 品牌名称列表
     */
    var brandList: List<String>?,
    /**
     * 车龄
     */
    var carAgeList: List<String>?,
    /**
     * 燃料类型
     */
    var fuelTypeList: List<String>?,
    /**
     * 是否有绑定车险
     */
    var isAffiliatedList: List<String>?,
    /**
     * 是否有发生过事故
     */
    var isBeInDangerList: List<String>?,
    /**
     * 车型
     */
    var modelList: List<String>?
)
