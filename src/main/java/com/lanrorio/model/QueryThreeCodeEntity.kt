/*
 * Gson fills imgUrl and the integer buStatus from JSON, and absent keys stay null.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class QueryThreeCodeEntity(
    @field:SerializedName("imgUrl")
    var imgUrl: String?,

    @field:SerializedName("buStatus")
    var buStatus: Int?
)
