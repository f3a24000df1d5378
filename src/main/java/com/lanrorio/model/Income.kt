/*
 * Gson maps one income record from JSON keys with matching names into nullable fields, keeping
 * amounts and times as strings and ids and type as integers.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * amount and orderAmount are separate strings, and type holds a numeric code next to its text in
 * typeName; nothing here keeps them consistent.
 */
data class Income(
    @SerializedName("amount")
    var amount: String?,
    @SerializedName("creationTime")
    var creationTime: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("driverName")
    var driverName: String?,
    @SerializedName("driverPhone")
    var driverPhone: String?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("orderAmount")
    var orderAmount: String?,
    @SerializedName("orderCreateTime")
    var orderCreateTime: String?,
    @SerializedName("orderId") var orderId: Int?,
    @SerializedName("storeId") var storeId: Int?,
    @SerializedName("storeMobile") var storeMobile: String?,
    @SerializedName("type") var type: Int?,
    @SerializedName("withdrawTime") var withdrawTime: String?,
    @SerializedName("productName") var productName: String?,
    @SerializedName("typeName") var typeName: String?
)
