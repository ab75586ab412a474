/*
 * Holds one article as parsed by Gson: its author, cover thumbnail size, view count and like
 * state. isLike and likeCount are var, so they can be updated after parsing, while the other
 * fields stay fixed.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName
import com.eldedor.app.model.inspiration.entity.AuthorModel

/**
 * 设计师文章
 */
data class AuthorArticleModel(
    //文章Id
    @SerializedName("id") val id:Int,
    //作者信息
    @SerializedName("author") val author:AuthorModel,
    //作者Id
    @SerializedName("author_id") val authorId:Int,
    //标题
    @SerializedName("title") val title:String,
    //类型
    @SerializedName("type") val type:Int,
    //封面图
    @SerializedName("thumb_url") val thumbUrl:String,
    //封面图宽
    @SerializedName("thumb_width") val thumbWidth:Int,
    //封面图高度
    @SerializedName("thumb_height") val thumbHeight:Int,
    //浏览数
    @SerializedName("view_count") val viewCount:Int,
    //类型描述
    @SerializedName("type_text") val typeText:String,
    @SerializedName("is_like") var isLike:Boolean,
    @SerializedName("like_count") var likeCount:Int
){
    fun getAspectRatio():Float{
        // Turning thumbHeight into a Float makes this a floating-point division, so an 800 by 600
        // thumbnail gives about 1.333 rather than 1; a height of 0 gives Infinity, or NaN when the
        // width is 0 too, instead of throwing.
        return thumbWidth/thumbHeight.toFloat()
    }
}
