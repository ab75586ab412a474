/*
 * Gson shape pairing an integer config_type with its data, which stays an undecoded JsonElement.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class RecommendArticleJsonModel(
        @SerializedName("config_type")
        val type: Int,
        @SerializedName("data")
        val data: JsonElement
)
