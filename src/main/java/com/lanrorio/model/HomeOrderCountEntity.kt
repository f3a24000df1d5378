/*
 * Three counts arrive from JSON as nullable strings, so callers must parse them before doing
 * arithmetic on them.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class HomeOrderCountEntity(


    @SerializedName("selectCount")
    var selectCount: String?,

    @SerializedName("nearOrdercount")
    var nearOrdercount: String?,

    @SerializedName("totalCount")
    var totalCount: String?

)
