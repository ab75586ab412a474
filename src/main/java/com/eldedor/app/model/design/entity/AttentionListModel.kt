/*
 * Gson model for one entry of the attention list; snake_case JSON keys map onto camelCase
 * properties, and type stays a raw Int.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

data class AttentionListModel(
    @SerializedName("id") val id: Int,
    @SerializedName("auth_explain") val authExplain: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("name") val name: String,
    @SerializedName("tag_show_image") val tagShowImage: String,
    @SerializedName("type") val type: Int
)
