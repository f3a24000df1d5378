/*
 * Wraps the toolsList JSON array, read by Gson into HomeAdvertisingEntity items or left null.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class HomeAdvertisingToolsEntity(
    @SerializedName("toolsList")
    var toolsList: MutableList<HomeAdvertisingEntity>?,
)
