package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * 装修阶段
 */

data class RecommendStageModel(
        @SerializedName("pic") val imageUrl: String,
        @SerializedName("url") val jumpUrl: String,
        @SerializedName("tag_id_str") val tagIds: String)
