/*
 * Gson maps the JSON keys dateStr and imgSrc onto these nullable fields.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class NotificationEntity(
        @field:SerializedName("dateStr")
        var dateStr: String?,
        @field:SerializedName("imgSrc")
        var imgSrc: String?
)
