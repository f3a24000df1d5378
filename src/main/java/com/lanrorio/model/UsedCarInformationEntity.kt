/*
 * Wraps used-car listings, whose entries come from the JSON key data rather than list.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class UsedCarInformationEntity(
    @SerializedName("total")
    var total: Int?,
    @SerializedName("data")
    var secondHandCarInfoList: List<SecondHandCarInfo?>?
)
