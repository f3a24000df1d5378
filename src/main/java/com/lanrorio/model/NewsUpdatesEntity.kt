/*
 * Holds a news page: the total, plus the list Gson reads from the JSON key data into news.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class NewsUpdatesEntity(

        @SerializedName("total")
        var total: Int?,

        @SerializedName("data")
        var news: List<NewsUpdatesList>?

)
