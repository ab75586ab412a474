/*
 * Gson builds this user record from JSON, mapping the "user_id" key to userId and the other keys
 * to properties of the same name.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class UserModel(
        @SerializedName("user_id")
        val userId: Int,
        @SerializedName("nickname")
        val nickname: String,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("avatar")
        val avatar: String
)
