/*
 * Gson-mapped author record; each field binds to the JSON key in its annotation, and isFollow is a
 * var so a follow toggle can update the instance.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class AuthorModel(@SerializedName("id") val id: Int,
                       @SerializedName("name") val name: String,
                       @SerializedName("image_url") val avatarUrl: String,
                       @SerializedName("type") val type: Int,
                       @SerializedName("type_text") val typeText: String,
                       @SerializedName("auth_explain") val authExplain: String,
                       @SerializedName("is_user_follow") var isFollow: Boolean)
