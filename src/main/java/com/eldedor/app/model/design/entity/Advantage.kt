/*
 * Gson model mapping four string keys; Gson can still leave a field null when its key is absent.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

data class Advantage(
    @SerializedName("icon") val icon: String, @SerializedName("url") val url: String,
    @SerializedName("pic") val pic: String, @SerializedName("type") val type: String
)
