/*
 * Gson-mapped image URL and location URL, renamed to image and url.
 */
package com.eldedor.app.model.pin.bean

import com.google.gson.annotations.SerializedName

data class PacketModel(
        @SerializedName("image_url") val image: String,
        @SerializedName("location_url") val url: String
)
