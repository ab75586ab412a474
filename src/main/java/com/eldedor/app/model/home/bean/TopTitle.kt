/*
 * A title and subtitle pair that Gson reads from the title and sub_title keys.
 */
package com.eldedor.app.model.home.bean

import com.google.gson.annotations.SerializedName

data class TopTitle(
    @SerializedName("title")
    val title: String,
    @SerializedName("sub_title")
    val subTitle: String
)
