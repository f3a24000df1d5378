/*
 * Holds one used-car record; every property is a nullable var, so any field may be missing or
 * reassigned after construction.
 */
package com.lanrorio.sucore.entity

/**
 * Numeric-looking values such as price and kilometers are kept as strings; auditFlag alone is an
 * Int.
 */
data class UsedCar(
    var audioFilesList: List<String>?,
    var audioFilesStr: String?,
    var auditFlag: Int?,
    var auditTime: String?,
    var brand: String?,
    var carAge: String?,
    var createTime: String?,
    var description: String?,
    var engine: String?,
    var fuelType: String?,
    var horsepower: String?,
    var id: String?,
    var isAffiliated: String?,
    var isBeInDanger: String?,
    var kilometers: String?,
    var location: String?,
    var mobile: String?,
    var name: String?,
    var price: String?,
    var registTime: String?,
    var shrCount: String?,
    var vehicleModel: String?
)
