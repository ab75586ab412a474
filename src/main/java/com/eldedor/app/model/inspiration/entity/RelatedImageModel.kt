/*
 * Maps a related image from JSON and adapts it to CacheableImageModel, exposing the parsed width
 * and height.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class RelatedImageModel(
        @SerializedName("id") override val id: Int,
        @SerializedName("image_url") override val imageUrl: String,
        @SerializedName("height") val imageHeight: Int,
        @SerializedName("width") val imageWidth: Int,
        @SerializedName("is_user_like") override var isLike: Boolean,
        @SerializedName("desc") val desc : String) : CacheableImageModel {
    /**
     * Has no JSON key, so it stays null until assigned.
     */
    override var article: RelatedArticleModel? = null
    override val width: Int
        get() = imageWidth
    /**
     * Always null here; viewCount likewise always reports zero.
     */
    override val author: AuthorModel?
        get() = null
    override val viewCount: Int
        get() = 0
    override val height: Int
        get() = imageHeight
}
