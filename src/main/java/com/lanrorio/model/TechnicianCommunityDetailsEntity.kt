/*
 * Gathers a post's details response: its media, comments, the post itself, and praise state with
 * count.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

/**
 * List elements are nullable, so null entries in the JSON arrays are kept.
 */
data class TechnicianCommunityDetailsEntity(
    @SerializedName("postPictureVideoList")
    var postPictureVideoList: List<PostPictureVideoList?>?,
    @SerializedName("postCommentList")
    var postCommentList: List<PostCommentList?>?,
    @SerializedName("communityPost")
    var communityPost: CommunityPost?,
    @SerializedName("isPraise")
    var isPraise: Boolean?,
    @SerializedName("praiseQuantity")
    var praiseQuantity: Int?
)
