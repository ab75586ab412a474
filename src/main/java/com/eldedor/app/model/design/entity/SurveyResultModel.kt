/*
 * Gson maps survey result JSON onto this type; style, desc and write use their own names as keys.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

/**
 * Renamed fields: face becomes beauty, match becomes collocation and fashion becomes pop, while
 * city, keyword and color fill the three lists.
 */
data class SurveyResultModel(
        val style: String,
        @SerializedName("result_image_url")
        val resultImageUrl: String,
        @SerializedName("qrcode_url")
        val qrCode: String,
        @SerializedName("face")
        val beauty: Int,
        @SerializedName("match")
        val collocation: Int,
        @SerializedName("fashion")
        val pop: Int,
        val desc: String,
        val write: String,
        @SerializedName("city")
        val cities: List<String>,
        @SerializedName("keyword")
        val keywords: List<String>,
        @SerializedName("color")
        val colors: List<String>
)
