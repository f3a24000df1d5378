/*
 * Gson maps a news item's id, title and link from JSON keys of the same names, and any of them may
 * be null.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class NewsList(

        @SerializedName("id")
        var id: Int?,

        @SerializedName("title")
        var title: String?,

        @SerializedName("link")
        var link: String?

)
