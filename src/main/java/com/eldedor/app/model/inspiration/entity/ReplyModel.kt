/*
 * Holds one reply as Gson reads it from JSON, each property bound to the snake_case key in its
 * @SerializedName, keeping times both raw and as text.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class ReplyModel(
        @SerializedName("reply_comment") val replyComment: String,
        @SerializedName("reply_name") val replyName: String,
        @SerializedName("reply_time") val replyTime: String,
        @SerializedName("reply_time_text") val replyTimeText: String,
        @SerializedName("create_time_text") val createTimeText: String
)
