package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * 图片/视频
 */
data class SxdPostPictureVideoList(
    @SerializedName("path")var path: String?,
    @SerializedName("type")var type: String?
)
