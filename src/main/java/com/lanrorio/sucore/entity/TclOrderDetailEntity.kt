/*
 * Holds one order's detail as parsed from JSON by Gson, with each property bound to the key named
 * in its SerializedName annotation. Every property is nullable, so a key missing from the JSON
 * leaves its property null, and readers must null-check each value.
 */
package com.lanrorio.sucore.entity

import com.google.gson.annotations.SerializedName

/**
 * Prices, coordinates, times and counts are all kept as strings, with id the only Int, so callers
 * parse them before computing with them.
 */
data class TclOrderDetailEntity(
@SerializedName("content")
var content: String?,
@SerializedName("differenceprice")
var differenceprice: String?,
@SerializedName("distance")
var distance: String?,
@SerializedName("earnestmoney")
var earnestmoney: String?,
@SerializedName("flag")
var flag: String?,
@SerializedName("id")
var id: Int?,
@SerializedName("latitude")
var latitude: String?,
@SerializedName("location")
var location: String?,
@SerializedName("longitude")
var longitude: String?,
@SerializedName("mobile")
var mobile: String?,
@SerializedName("nickname")
var nickname: String?,
@SerializedName("ordercode")
var ordercode: String?,
@SerializedName("orderid")
var orderid: String?,
@SerializedName("paytype")
var paytype: String?,
@SerializedName("remark1")
var remark1: String?,
@SerializedName("remark2")
var remark2: String?,
@SerializedName("remark3")
var remark3: String?,
@SerializedName("replytime")
var replytime: String?,
@SerializedName("selected")
var selected: String?,
@SerializedName("shoplatitude")
var shoplatitude: String?,
@SerializedName("shoplocation")
var shoplocation: String?,
@SerializedName("shoplongitude")
var shoplongitude: String?,
@SerializedName("shopmobile")
var shopmobile: String?,
@SerializedName("shopnickname")
var shopnickname: String?,
@SerializedName("sorcount")
var sorcount: String?,
@SerializedName("star")
var star: String?,
@SerializedName("startdatetime")
var startdatetime: String?,
@SerializedName("status")
var status: String?,
@SerializedName("sumprice")
var sumprice: String?,
@SerializedName("recordtime")
var recordtime: String?,
)
