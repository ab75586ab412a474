/*
 * Gson shape pairing an integer product_type with its data, which stays an undecoded JsonElement.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class RecommendContentModel(
        @SerializedName("product_type")
        val type: Int,
        @SerializedName("data")
        val data: JsonElement
)
