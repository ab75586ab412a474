/*
 * Holds one image-flow popup as Gson parses it: its position key, picture and route.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

data class ImageFlowPopupModel(
    // 位置
    @SerializedName("popup_key")
    val position: Int,
    // 图片url
    @SerializedName("popup_url")
    val imageUrl: String,
    // 路由地址
    @SerializedName("popup_app_url")
    val routeUrl: String
)
