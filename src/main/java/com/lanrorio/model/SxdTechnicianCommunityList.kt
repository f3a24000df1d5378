/*
 * Holds one community post as Gson reads it: author, time, place, text, counters and attached
 * picture or video entries. Every property is nullable, so a key missing from the JSON stays null.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * isPraise is read as an Int here, while the details entity reads it as a Boolean.
 */
data class SxdTechnicianCommunityList(
    @SerializedName("usersimage")
    var usersimage: String?,
    @SerializedName("username")
    var username: String?,
    @SerializedName("publishtime")
    var publishtime: String?,
    @SerializedName("publishlocation")
    var publishlocation: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("contenttext")
    var contenttext: String?,
    @SerializedName("dianZhanCount")//点赞数
    var dianZhanCount: Int?,
    @SerializedName("talkCount")//聊天数量
    var talkCount: Int?,
    @SerializedName("forWardCount")//转发数量
    var forWardCount: Int?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("isPraise")
    var isPraise: Int?,
    @SerializedName("sxdPostPictureVideoList")
    var sxdPostPictureVideoList: List<SxdPostPictureVideoList>?
)
