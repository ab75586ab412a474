/*
 * Gson fills this from one page of comments: the total count and the comment list.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class ArticleCommentModel(
        @SerializedName("total")
        val totalCount: Int,
        @SerializedName("data")
        val comments: List<CommentModel>
)
