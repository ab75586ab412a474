/*
 * Gson builds a titled section whose tags come from the JSON "tag_list" array.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class TagSection(
        val id: Int,
        @SerializedName("name")
        val title: String,
        @SerializedName("tag_list")
        val tags: List<TagModel>
)
