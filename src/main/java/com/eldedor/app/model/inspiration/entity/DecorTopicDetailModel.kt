package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * 专题详情model
 * [imageUrl]专题主图
 * [desc]专题描述
 * [articleIdStr]文章id字符串
 * [article]专题文章列表
 */
data class DecorTopicDetailModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("image_url") val imageUrl: String = "",
    @SerializedName("share_url") val shareUrl: String,
    @SerializedName("article_id_str") val articleIdStr: String = "",
    @SerializedName("article") val article: List<ArticleInListModel>,
    @SerializedName("update_time") val updateTime: String = ""
)
