/*
 * Wraps the JSON key orderListByRepairShop as a nullable list of OrderByRepairShop items.
 */
package com.lanrorio.sucore.entity

import com.google.gson.annotations.SerializedName

data class TclOrderListEntity(

    @SerializedName("orderListByRepairShop")
    var orderListByRepairShop: List<OrderByRepairShop>?,

        )
