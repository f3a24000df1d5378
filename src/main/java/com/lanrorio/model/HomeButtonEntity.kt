/*
 * Gson reads the JSON keys shelvesList and toolsList into two nullable button lists.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class HomeButtonEntity(

    @SerializedName("shelvesList")
    var shelvesList: List<ButtonEntity>?,

    @SerializedName("toolsList")
    var toolsList: List<ButtonEntity>?

)
