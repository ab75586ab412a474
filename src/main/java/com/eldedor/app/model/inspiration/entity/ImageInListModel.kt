/*
 * Gson mapping of one image in a list, exposed through CacheableImageModel, with like toggling
 * done by copying and identity based on id alone.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class ImageInListModel(
        @SerializedName("id")
        override val id: Int,
        @SerializedName("image_url")
        override val imageUrl: String,
        @SerializedName("width")
        override val width: Int,
        @SerializedName("height")
        override val height: Int,
        @SerializedName("view_count")
        override val viewCount: Int,
        @SerializedName("author")
        override val author: AuthorModel,
        @SerializedName("is_like")
        override var isLike: Boolean,
        @SerializedName("collect_count")
        val collectCount: Int,
        @SerializedName("author_id")
        val authorId: Int,
        @SerializedName("is_collect")
        var isCollect: Boolean,
        @SerializedName("like_count")
        val likeCount: Int,
        @SerializedName("tag")
        val tag: List<TagModel>?
) : CacheableImageModel {
    /**
     * This is not a constructor parameter, so copy() and copyWithLike return it as null.
     */
    override var article: RelatedArticleModel? = null

    /**
     * likeCount moves one step with the new state: 5 with like = true gives 6, and with false
     * gives 4.
     */
    fun copyWithLike(like: Boolean) = this.copy(isLike = like, likeCount = if (like) likeCount + 1 else likeCount - 1)

    /**
     * Copies that differ only in isLike or counts still compare equal, and hashCode returns id to
     * match.
     */
    override fun equals(other: Any?): Boolean {
        return id == (other as? ImageInListModel)?.id
    }

    override fun hashCode(): Int {
        return id
    }
}
