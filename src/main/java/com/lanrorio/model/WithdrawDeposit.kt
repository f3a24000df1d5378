/*
 * Holds one record that Gson reads from or writes to JSON. Each property is bound to a JSON key by
 * its SerializedName annotation, so renaming a Kotlin property leaves the JSON keys unchanged.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so a key missing from the JSON stays null. Properties typed
 * Any? keep whatever Gson builds for that value, such as a Double for a number or a map for an
 * object.
 */
data class WithdrawDeposit(
    @SerializedName("balance")
    var balance: String?,
    @SerializedName("createBy")
    var createBy: String?,
    @SerializedName("createTime")
    var createTime: Any?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("lastUpdateTime")
    var lastUpdateTime: Any?,
    @SerializedName("location")
    var location: String?,
    @SerializedName("nickname")
    var nickname: String?,
    @SerializedName("refusalReason")
    var refusalReason: String?,
    @SerializedName("status")
    var status: Int?,
    @SerializedName("type")
    var type: Int?,
    @SerializedName("umobile")
    var umobile: String?,
    @SerializedName("updateBy")
    var updateBy: Any?,
    @SerializedName("withdrawApplyTime")
    var withdrawApplyTime: String?,
    @SerializedName("withdrawApplyTotal")
    var withdrawApplyTotal: String?,
    @SerializedName("withdrawBankId")
    var withdrawBankId: Any?,
    @SerializedName("withdrawCharge")
    var withdrawCharge: Any?,
    @SerializedName("withdrawOrder")
    var withdrawOrder: Any?,
    @SerializedName("withdrawRealityTotal")
    var withdrawRealityTotal: Any?,
    @SerializedName("appDisplayStatus")
    var appDisplayStatus: String?
)
