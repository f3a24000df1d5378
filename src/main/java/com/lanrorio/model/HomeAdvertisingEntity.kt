/*
 * Describes one advertising entry parsed by Gson, with JSON keys identical to the property names.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * Only type is an Int?, so sorting on sort compares text unless parsed, placing "10" before "9".
 */
data class HomeAdvertisingEntity(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("imagesrc")
    var imagesrc: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("jumptype")
    var jumptype: String?,
    @SerializedName("sort")
    var sort: String?,
    @SerializedName("param")
    var param: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("type")
    var type: Int?
)
