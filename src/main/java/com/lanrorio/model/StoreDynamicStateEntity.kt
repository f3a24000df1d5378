package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * 店面动态
 */
data class StoreDynamicStateEntity(
    @SerializedName("news")var news: List<NewsList>?,
    @SerializedName("dynamicState")var dynamicState: List<NewsList>?,
    @SerializedName("announcement")var announcement: List<NewsList>?
)
