/*
 * Gson-mapped item with icon, title and url, each read from the JSON key of the same name.
 */
package com.eldedor.app.model.home.bean

import com.google.gson.annotations.SerializedName

data class Fix(
        @SerializedName("icon")
        val icon: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("url")
        val url: String
)
