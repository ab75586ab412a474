/*
 * Holds one article's summary as Gson maps it from JSON keys, plus a thumbnail aspect ratio
 * derived from width and height. Equality and hashing use only id, so copies differing in like
 * state still match. copyWithLike returns a new instance rather than changing this one.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

/**文章概况数据模型*/
data class ArticleInListModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    /**类型描述，可能为null*/
    @SerializedName("type_text")
    val typeText: String?,
    @SerializedName("author_id")
    val authorId: Int,
    @SerializedName("thumb_url")
    val thumbUrl: String,
    @SerializedName("thumb_image_width")
    val thumbImageWidth: Int,
    @SerializedName("thumb_image_height")
    val thumbImageHeight: Int,
    @SerializedName("author")
    val author: AuthorModel,
    @SerializedName("like_count")
    val likeCount: Int,
    @SerializedName("is_like")
    val isLike: Boolean,
    @SerializedName("tag")
    val tag: List<TagModel>?,
    @SerializedName("view_count")
    val viewCount: Int) {

    /**缩略图比例*/
    val aspectRatio: Float
        get() {
            // Multiplying by 1f forces float division: 300 by 200 gives 1.5; a zero height yields
            // Infinity or NaN, not an exception.
            return thumbImageWidth * 1f / thumbImageHeight
        }

    override fun equals(other: Any?): Boolean {
        return if (other !is ArticleInListModel) false else (other.id == id)
    }

    override fun hashCode(): Int {
        // The id serves as hash, consistent with equals comparing id alone.
        return id
    }

    /**生成一个新对象，包含重新计算后的点赞数量*/
    fun copyWithLike(like: Boolean):ArticleInListModel{
        // The count moves by one per call whatever isLike was: likeCount 10 with true gives 11,
        // with false gives 9.
        return copy(likeCount = if (like) likeCount + 1 else likeCount - 1,isLike = like)
    }
}
