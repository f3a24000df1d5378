/*
 * Pairs a path with an integer type, both filled by Gson from JSON.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class PostPictureVideoList(
        @field:SerializedName("path")
        var path: String?,

        @field:SerializedName("type")
        var type: Int?
)
