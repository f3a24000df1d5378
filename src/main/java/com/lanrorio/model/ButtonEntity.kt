/*
 * Holds one button definition that Gson reads from JSON. The fields id, jumptype, sort and type
 * are nullable Ints, while status stays a String. Missing keys read as null, and every field is a
 * var, so it can change after parsing.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class ButtonEntity(
        @SerializedName("id")
        var id: Int?,
        @SerializedName("imagesrc")
        var imagesrc: String?,
        @SerializedName("jumptype")
        var jumptype: Int?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("sort")
        var sort: Int?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("type")
        var type: Int?,
        @SerializedName("param")
        var param: String?,
        @SerializedName("url")
        var url: String?
)
