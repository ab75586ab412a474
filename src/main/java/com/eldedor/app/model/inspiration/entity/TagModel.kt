/*
 * Holds one tag read by Gson, with parentId pointing to another tag's id.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class TagModel(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("parent_id") val parentId: Int
) {
    /**
     * Set outside the constructor, so equals, hashCode and toString ignore it.
     */
    var data: Any? = null
}
