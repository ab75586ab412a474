/*
 * Gson mapping of one entry, where the JSON keys icon_image and url map to imageUrl and jumpUrl.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class RecommendEntryModel(
        @SerializedName("name")
        val name: String,
        @SerializedName("icon_image")
        val imageUrl: String,
        @SerializedName("url")
        val jumpUrl: String
)
