/*
 * Gson-mapped record of four nullable strings, each read from the JSON key of the same name, so
 * missing keys leave null.
 */
package com.lanrorio.sucore.entity

import com.google.gson.annotations.SerializedName

data class CollectionCodeEntity(

    @SerializedName("nickName")
    var nickName: String?, //投资者昵称

    @SerializedName("qrCodeUrl")
    var qrCodeUrl: String?, //收款码链接

    @SerializedName("storeLocation")
    var storeLocation: String?,


    @SerializedName("storeMobile")
    var storeMobile: String?
)
