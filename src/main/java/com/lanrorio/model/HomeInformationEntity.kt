/*
 * Gson fills each nullable field from the JSON key of the same name, and a key missing from the
 * response leaves its field null.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * createtime stays raw text, and nothing here parses it as a date.
 */
data class HomeInformationEntity(

        @SerializedName("adid")
        var adid: Int?,

        @SerializedName("adimagesrc")
        var adimagesrc: String?,

        @SerializedName("adtext")
        var adtext: String?,

        @SerializedName("adtitle")
        var adtitle: String?,

        @SerializedName("adurl")
        var adurl: String?,

        @SerializedName("author")
        var author: String?,

        @SerializedName("createtime")
        var createtime: String?

)
