/*
 * Carries entry links and one advertising banner mapped from JSON by Gson, with some keys renamed
 * to other property names.
 */
package com.eldedor.app.model.decor.bean

import com.google.gson.annotations.SerializedName

/**
 * 装修的入口模块
 */
data class DecorEntryModel(@SerializedName("entry") val entries: List<Entry>,
                           @SerializedName("advert") val banner: Banner) {

    /**
     * The JSON key name fills text, while icon and url use their own names as keys.
     */
    data class Entry(val icon: String,
                     @SerializedName("name") val text: String,
                     val url: String)

    data class Banner(val name: String,
                      @SerializedName("image_url") val image: String,
                      val url: String)
}
