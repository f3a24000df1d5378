/*
 * Describes one car listing that Gson reads from JSON, keeping price, car age and kilometers as
 * strings.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * The properties carName and carBrand read the JSON keys name and brand.
 */
data class SecondHandCarInfo(
    @field:SerializedName("name")
    var carName: String?,
    @field:SerializedName("brand")
    var carBrand: String?,
    @field:SerializedName("carAge")
    var carAge: String?,
    @field:SerializedName("kilometers")
    var kilometers: String?,
    @field:SerializedName("location")
    var location: String?,
    @field:SerializedName("price")
    var price: String?,
    @field:SerializedName("audioFilesList")
    var audioFilesList: Array<String>
)
