package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class DecorTopicModel(
    @SerializedName("id") val id: Int,
    @SerializedName("thumb_url") val thumbUrl: String,
    val title: String,
    @SerializedName("desc") val description: String,
    @SerializedName("article_count") val articleCount: Int
) {
    override fun equals(other: Any?): Boolean {
        // Equal whenever ids match, whatever else differs; null or another type never matches.
        return (other as? DecorTopicModel)?.id == this.id
    }

    // equality is by id only, so the hash must be too
    override fun hashCode(): Int {
        return id
    }
}
