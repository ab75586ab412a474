package com.eldedor.app.model.ju.bean

import com.google.gson.annotations.SerializedName

/**
 * 装修案例
 */
data class DecorCaseModel(
        val id: Int,
        @SerializedName("desc")
        val text: String,
        @SerializedName("banner")
        val image: String,
        val tags: List<String>,
        @SerializedName("apply_count")
        val count: Int,
        val url: String
)
