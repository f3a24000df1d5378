/*
 * Holds one community post read from JSON by Gson, each key mapping to the same-named property.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * Even id and dianZhanCount are String?, so counts arrive as text and need parsing before
 * arithmetic.
 */
data class CommunityPost(
    @SerializedName("id")
    var id: String?,
    @SerializedName("usersimage")
    var usersimage: String?,
    @SerializedName("username")
    var username: String?,
    @SerializedName("publishtime")
    var publishtime: String?,
    @SerializedName("publishmobile")
    var publishmobile: String?,
    @SerializedName("contenttext")
    var contenttext: String?,
    @SerializedName("dianZhanCount")
    var dianZhanCount: String?,
)
