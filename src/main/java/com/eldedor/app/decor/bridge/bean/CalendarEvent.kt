/*
 * Calendar entry sent by a page; Gson maps the snake_case keys, and JsBridge multiplies both times
 * by 1000 before use.
 */
package com.eldedor.app.decor.bridge.bean

import com.google.gson.annotations.SerializedName

data class CalendarEvent(
    val title: String,
    val desc: String,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("end_time") val endTime: Long,
    @SerializedName("remind_minutes") val remindMinutes: Int
)
