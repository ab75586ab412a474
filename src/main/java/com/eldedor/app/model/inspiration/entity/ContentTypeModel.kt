/*
 * Holds a content category parsed by Gson and orders categories ascending by their sort value.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class ContentTypeModel(
    @SerializedName("products_type") val isArticle: Boolean,
    @SerializedName("type") val type: Int,
    @SerializedName("title") val typeText: String,
    @SerializedName("count") val count: Int,
    @SerializedName("sort") val sort: Int,
    @SerializedName("is_show_wide_image") val isLandscape: Boolean) : Comparable<ContentTypeModel> {
    /**
     * Compares sort only, so two categories with equal sort give 0 even when data-class equals
     * says they differ.
     */
    override fun compareTo(other: ContentTypeModel): Int {
        return this.sort.compareTo(other.sort)
    }
}
