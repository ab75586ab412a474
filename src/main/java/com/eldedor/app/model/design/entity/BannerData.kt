/*
 * Describes one banner entry parsed from JSON by Gson, each property bound to its annotated key.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

/**
 * jumpUrl reads the alert_url key, and sort and index stay strings.
 */
data class BannerData(
    @SerializedName("banner_url")
    val bannerUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("alert_url")
    val jumpUrl: String,
    @SerializedName("time")
    val time: List<String>,
    @SerializedName("start_time")
    val startTime: Int,
    @SerializedName("end_time")
    val endTime: Int,
    @SerializedName("sort")
    val sort: String,
    @SerializedName("index")
    val index: String
)
