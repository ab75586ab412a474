/*
 * Holds one author image as parsed by Gson and fills the CacheableImageModel contract with its id,
 * URL, author, size, view count and like flag. likeCount and collectCount are extra to that
 * contract, and likeCount can change after parsing.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName
import com.eldedor.app.model.inspiration.entity.AuthorModel
import com.eldedor.app.model.inspiration.entity.CacheableImageModel
import com.eldedor.app.model.inspiration.entity.RelatedArticleModel

/**
 * 设计师图片
 */
data class AuthorImageModel(
    //图Id
    @SerializedName("id") override val id:Int,
    //图片地址
    @SerializedName("image_url") override val imageUrl:String,
    //设计师信息
    @SerializedName("author") override val author:AuthorModel,
    //浏览数
    @SerializedName("view_count") override val viewCount:Int,
    //图宽度
    @SerializedName("width") override val width:Int,
    //图高度
    @SerializedName("height") override val height:Int,
    //是否点赞
    @SerializedName("is_like") override var isLike:Boolean,
    //点赞数
    @SerializedName("like_count") var likeCount:Int,
    //收藏数
    @SerializedName("collect_count") val collectCount: Int
): CacheableImageModel {
    /**
     * Since article is declared in the body, it is left out of the data class's equals, hashCode,
     * toString and copy, and it stays null until something sets it.
     */
    override var article: RelatedArticleModel? = null
}
