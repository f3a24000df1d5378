package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * 二手工具
 */
data class SecondHandToolsInfo(
    @SerializedName("toolId")var toolId: Int?,
    @SerializedName("transactionAmount")var transactionAmount: String?,
    @SerializedName("toolStatus")var toolStatus: String?,
    @SerializedName("toolName")var toolName: String?,
    @SerializedName("toolType")var toolType: String?,
    @SerializedName("sxdSecondRelations")var sxdSecondRelations: List<SxdSecondRelations>?
)
