/*
 * Holds an image_url image, a remark and a private type code.
 */
package com.eldedor.app.model.home.bean

import com.google.gson.annotations.SerializedName

data class UpdateModel(
    private val type: Int,
    @SerializedName(value = "image_url")
    val imageUrl: String,
    val remark: String
) {
    /**
     * True only when type equals 1, so type 0 or 2 gives false.
     */
    val force: Boolean
        get() = type == 1
}
