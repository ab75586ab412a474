/*
 * Describes one reserved item parsed by Gson, with its timestamps kept as raw strings rather than
 * parsed times.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

/**
 * statusCode takes the JSON status key, beside the display text in statusName.
 */
data class ReserveModel(
    @SerializedName("brand")
    val brand: String,
    @SerializedName("create_timestamp")
    val createTimestamp: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("send_timestamp")
    val sendTimestamp: String,
    @SerializedName("order_timestamp")
    val orderTimestamp: String,
    @SerializedName("status_name")
    val statusName: String,
    @SerializedName("status")
    val statusCode: Int
)
