/*
 * Gson-parsed wrapper pairing a nullable count with a SprayPaint list.
 */
package com.lanrorio.sucore.entity

import com.google.gson.annotations.SerializedName

data class SprayPaintListEntity(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("list")
    var list: List<SprayPaint>?
)
