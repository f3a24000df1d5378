package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * 排行榜
 */
data class StoreRankEntity(
    @SerializedName("headimg")var headimg: String?,
    @SerializedName("location")var location: String?,
    @SerializedName("mobile")var mobile: String?,
    @SerializedName("nickname")var nickname: String?,
    @SerializedName("number")var num: Int?,
    @SerializedName("selected")var selected: String?

)
