package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * 二手工具关联链接
 */
data class SxdSecondRelations(
    @SerializedName("url")var url: String?
)
