/*
 * It has the same four Gson-mapped strings as ServeItem (icon, url, pic, type), but as a separate
 * type.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

data class Small(
    @SerializedName("icon") val icon: String,
    @SerializedName("url") val url: String,
    @SerializedName("pic") val pic: String,
    @SerializedName("type") val type: String)
