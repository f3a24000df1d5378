/*
 * Carries one chat record between JSON and Kotlin through Gson, with each key mapped to a property
 * of the same name.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var, so absent or null keys leave nulls instead of failing; the Int?
 * flags carry no range here.
 */
data class ChatListEntity(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("sender")
    var sender: String?,
    @SerializedName("recipient")
    var recipient: String?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("mobile")
    var mobile: String?,
    @SerializedName("dateTime")
    var dateTime: String?,
    @SerializedName("sendingIdentification")
    var sendingIdentification: Int?,
    @SerializedName("isRead")
    var isRead: Int?,
    @SerializedName("type")
    var type: Int?,
)
