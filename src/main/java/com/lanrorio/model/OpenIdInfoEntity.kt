/*
 * Gson fills these four string fields from JSON keys of the same names, and a key missing from the
 * JSON leaves its field null.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class OpenIdInfoEntity(
        @field:SerializedName("fullName")
        var fullName: String?,
        @field:SerializedName("idCard")
        var idCard: String?,
        @field:SerializedName("mobile")
        var mobile: String?,
        @field:SerializedName("openId")
        var openId: String?
)
