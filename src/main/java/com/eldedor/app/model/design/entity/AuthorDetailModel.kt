package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

/**
 * 设计师信息
 */
data class AuthorDetailModel(
    @SerializedName("id") val id:Int,
    //设计师
    @SerializedName("name") val name:String,
    //图片数量
    @SerializedName("image_count") val imageCount:Int,
    //浏览量
    @SerializedName("view_count") val viewCount:Int,
    //简介
    @SerializedName("auth_explain") val authExplain:String,
    //类型
    @SerializedName("type") val type:Int,
    //图片
    @SerializedName("image_url") val imageUrl:String,
    //粉丝数量
    @SerializedName("fans_count") val fansCount:Int,
    //点赞数
    @SerializedName("like_count") val likeCount:Int,
    //类型描述
    @SerializedName("type_text") val typeText:String,
    //用户是否关注
    @SerializedName("is_user_follow") val userIsFollow:Boolean,
    //该作者下的产品
    @SerializedName("products_count") val products:List<ProductsModel>,
    //加入网站，申请跳转链接
    @SerializedName("apply_url") val jumpUrl:String?,
    //个人标签
    @SerializedName("tag_show_image") val tagShowImage:String?
)
