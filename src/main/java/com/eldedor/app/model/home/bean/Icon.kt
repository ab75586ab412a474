/*
 * One icon entry that Gson builds from the icon_image, name and url JSON fields.
 */
package com.eldedor.app.model.home.bean

import com.google.gson.annotations.SerializedName

data class Icon(
    @SerializedName("icon_image")
    val iconImage: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)
