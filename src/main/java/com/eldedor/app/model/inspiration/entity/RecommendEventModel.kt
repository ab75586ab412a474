package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * 选题
 */
data class RecommendEventModel(
        @SerializedName("id") val id: Int,
        @SerializedName("thumb_url") val thumbUrl: String,
        @SerializedName("title") val title: String)
