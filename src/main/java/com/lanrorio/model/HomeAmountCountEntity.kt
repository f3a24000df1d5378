/*
 * Holds three totals read by Gson as nullable strings.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * Each count is text, so parse it before arithmetic.
 */
data class HomeAmountCountEntity(
    @SerializedName("myReviewCount")
    var myReviewCount: String?,
    @SerializedName("orderCount")
    var orderCount: String?,
    @SerializedName("withdrawal")
    var withdrawal: String?,
)
