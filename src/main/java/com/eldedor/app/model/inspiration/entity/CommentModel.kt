package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * 评论model
 * 评论作者信息[commentUser], 回复数据[replyList]
 */
data class CommentModel(
    @SerializedName("id") val id: Int,
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("is_like") var isLike: Boolean = false,
    @SerializedName("comment") val content: String,
    @SerializedName("user") val commentUser: UserModel,
    @SerializedName("create_time") val createTime: String,
    @SerializedName("children") val replyList: List<ReplyModel> = listOf()
)
