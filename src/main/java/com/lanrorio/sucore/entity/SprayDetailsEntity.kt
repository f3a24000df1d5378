/*
 * Holds the details of one spray order as read from JSON with Gson, with each property bound to
 * its JSON key by @SerializedName. Every property is a nullable var, so a key absent from the
 * payload leaves that property null. Times, coordinates and prices stay as raw strings and are not
 * parsed into numbers or dates.
 */
package com.lanrorio.sucore.entity

import com.google.gson.annotations.SerializedName

data class SprayDetailsEntity(
        @SerializedName("appointmentTime")
        var appointmentTime: String?,
        @SerializedName("checkTime")
        var checkTime: String?,
        @SerializedName("completionTime")
        var completionTime: String?,
        @SerializedName("createTime")
        var createTime: String?,
        @SerializedName("driverLat")
        var driverLat: String?,
        @SerializedName("driverLng")
        var driverLng: String?,
        @SerializedName("driverMobile")
        var driverMobile: String?,
        @SerializedName("id")
        var id: Int?,
        @SerializedName("orderNo")
        var orderNo: String?,
        @SerializedName("orderPrice")
        var orderPrice: String?,
        @SerializedName("outTradeNo")
        var outTradeNo: String?,
        @SerializedName("payId")
        var payId: String?,
        @SerializedName("payTime")
        var payTime: String?,
        @SerializedName("productId")
        var productId: Int?,
        @SerializedName("productName")
        var productName: String?,
        @SerializedName("productPic")
        var productPic: String?,
        @SerializedName("productPrice")
        var productPrice: String?,
        @SerializedName("status")
        var status: Int?,
        @SerializedName("storeId")
        var storeId: Int?,
        @SerializedName("storeImagesrc")
        var storeImagesrc: String?,
        @SerializedName("storeLocation")
        var storeLocation: String?,
        @SerializedName("storeMobile")
        var storeMobile: String?,
        @SerializedName("storeName")
        var storeName: String?,
        @SerializedName("type")
        var type: Int?)
