/*
 * Describes one company for display, with its identity, rating, comments and detail link read from
 * JSON by Gson, plus a local flag that JSON does not set.
 */
package com.eldedor.app.model.decor.bean

import com.google.gson.annotations.SerializedName

/**
 * 装修公司
 */
data class DecorCompanyModel(@SerializedName("provider_id") val id: Int,
                             val logo: String,
                             @SerializedName("short_name") val name: String,
                             val score: Float,
                             @SerializedName("comment_num") val commentCount: Int,
                             val comments: List<Comment>,
                             @SerializedName("brand_advantage") val brandAdvantage: List<String>,
                             @SerializedName("detail_url") val url: String) {

    data class Comment(val avatar: String, val content: String)

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString, and it
     * starts false.
     */
    var haveReceived = false

    /**
     * Caps the count at two, so 5 gives 2 and 1 gives 1, using commentCount rather than the size
     * of comments.
     */
    val commentCountWithLimit get() = Math.min(2, commentCount)
}
