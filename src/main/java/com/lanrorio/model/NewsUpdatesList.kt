/*
 * Holds one news item that Gson fills from JSON, matching each field to the key named in its
 * SerializedName annotation.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class NewsUpdatesList(
        @field:SerializedName("title")
        var title: String?,

        @field:SerializedName("cover")
        var cover: String?,

        @field:SerializedName("releasetime")
        var releasetime: String?,

        @field:SerializedName("link")
        var link: String?
)
