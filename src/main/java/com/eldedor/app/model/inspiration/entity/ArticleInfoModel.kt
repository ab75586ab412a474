package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * 文章资讯的通用返回包括文章图片&文章图集信息
 */
data class ArticleInfoModel(
	@SerializedName("id")
	val id: Int,
	@SerializedName("title")
	val title: String,
	@SerializedName("type")
	val type: Int,
	@SerializedName("type_text")
	val typeText: String,
	@SerializedName("image_url")
	val imageUrl: String,
	@SerializedName(value = "detail_image_height", alternate = ["thumb_image_height"])
	val imageHeight: Int,
	@SerializedName(value = "detail_image_width", alternate = ["thumb_image_width"])
	val imageWidth: Int,
	@SerializedName("thumb_url")
	val thumbUrl: String,
	@SerializedName("like_count")
	val likeCount: Int,
	@SerializedName("collect_count")
	val collectCount: Int,
	@SerializedName("author")
	val author: AuthorModel,
	@SerializedName("tag")
	val tags: List<TagModel>,
	@SerializedName("view_count")
	val viewCount: Int
)
