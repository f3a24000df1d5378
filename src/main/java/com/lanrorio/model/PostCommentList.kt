/*
 * Carries one comment read by Gson; the field: target puts each SerializedName on the backing
 * field, which is where Gson reads it.
 */
package com.lanrorio.model

import com.google.gson.annotations.SerializedName

data class PostCommentList(
        @field:SerializedName("userimage")
        var userimage: String?,

        @field:SerializedName("username")
        var username: String?,

        @field:SerializedName("commenttime")
        var commenttime: String?,

        @field:SerializedName("commenttext")
        var commenttext: String?
)
