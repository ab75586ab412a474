/*
 * Holds one product as Gson parses it, with each JSON key mapped through SerializedName to a
 * property; every value, the price included, stays a String.
 */
package com.eldedor.app.model.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality, hashCode and copy cover all nine properties.
 */
data class GoodsModel(
    // 商品id
    @SerializedName("goods_id")
    val id: String,
    // 商品标题
    @SerializedName("goods_title")
    val title: String,
    // 商品价格
    @SerializedName("goods_price")
    val goodsPrice: String,
    // 商品单位
    @SerializedName("goods_unit")
    val goodsUnit: String,
    // 类型
    @SerializedName("type")
    val type: String,
    // 商品Url
    @SerializedName("goods_url")
    val goodsUrl: String,
    // 图片url
    @SerializedName("goods_image")
    val imageUrl: String,
    // 跳转Url
    @SerializedName("and_url")
    val andUrl: String,
    // 来源
    @SerializedName("goods_source")
    val goodsSource: String
)
