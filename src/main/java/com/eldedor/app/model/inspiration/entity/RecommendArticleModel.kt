/*
 * Gson mapping of one recommended article summary. Every field is declared non-null, and tagId and
 * lastUpdateTime stay raw strings.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class RecommendArticleModel(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("thumb_url")
        val thumbUrl: String,
        @SerializedName("tag_desc")
        val tagDesc: String,
        @SerializedName("tag_id")
        val tagId: String,
        @SerializedName("last_update_time")
        val lastUpdateTime: String
)
