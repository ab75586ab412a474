package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * 灵感页推荐点评数据
 */
data class RecommendEvaluationModel(
        @SerializedName("thumb_url") val thumbUrl: String,
        @SerializedName("tag_desc") val tagDesc: String,
        @SerializedName("tag_id") val tagId : String,
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String)
