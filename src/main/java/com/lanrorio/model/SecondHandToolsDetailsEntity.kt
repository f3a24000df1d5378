package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * 二手工具详情
 */
data class SecondHandToolsDetailsEntity(
    @SerializedName("toolName")var toolName: String?,
    @SerializedName("toolId")var toolId: String?,
    @SerializedName("totalNumberOfViews")var totalNumberOfViews: Int?,
    @SerializedName("transactionAmount")var transactionAmount: String?,
    @SerializedName("toolStatus")var toolStatus: String?,
    @SerializedName("location")var location: String?,
    @SerializedName("mobile")var mobile: String?,
    @SerializedName("toolDesc")var toolDesc: String?,
    @SerializedName("toolType")var toolType: String?,
    @SerializedName("serviceLife")var serviceLife: String?,
    @SerializedName("sxdSecondRelations")var sxdSecondRelations: List<SxdSecondRelations>?

)
