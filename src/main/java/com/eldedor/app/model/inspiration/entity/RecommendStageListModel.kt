package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * 推荐装修阶段
 */
data class RecommendStageListModel(
        @SerializedName("before") val before: RecommendStageModel,
        @SerializedName("now") val now: RecommendStageModel,
        @SerializedName("after") val after: RecommendStageModel)
