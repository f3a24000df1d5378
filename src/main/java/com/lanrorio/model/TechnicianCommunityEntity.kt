/*
 * Wraps a page of community posts: a total plus entries from the JSON key list.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class TechnicianCommunityEntity(
    @SerializedName("total")
    var total: Int?,
    @SerializedName("list")
    var sxdTechnicianCommunityList: List<SxdTechnicianCommunityList?>?
)
