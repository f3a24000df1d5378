/*
 * Holds one store record that Gson reads from JSON. Every field is a nullable String, so any key
 * missing from the JSON reads as null. The JSON key nickName maps to the property nickname.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class AccessoriesStoreEntity(
        @SerializedName("distance")
        var distance: String?,
        @SerializedName("star")
        var star: String?,
        @SerializedName("mobile")
        var mobile: String?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("nickName")
        var nickname: String?,
        @SerializedName("location")
        var location: String?,
        @SerializedName("businessContent")
        var businessContent: String?,
        @SerializedName("imageSrc")
        var imageSrc: String?
)
