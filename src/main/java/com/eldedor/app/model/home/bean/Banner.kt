/*
 * Gson-mapped banner read from the same three keys as AdvantageData: app_url, pic_url and title.
 */
package com.eldedor.app.model.home.bean

import com.google.gson.annotations.SerializedName

data class Banner(
        @SerializedName("app_url")
        val appUrl: String,
        @SerializedName("pic_url")
        val picUrl: String,
        @SerializedName("title")
        val title: String
)
