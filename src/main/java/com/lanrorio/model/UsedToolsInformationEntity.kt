/*
 * Wraps used-tool listings taken from the JSON key list, with a total that stays null if absent.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class UsedToolsInformationEntity(
    @SerializedName("total")
    var total: Int?,
    @SerializedName("list")
    var secondHandToolsInfoList: List<SecondHandToolsInfo?>?
)
