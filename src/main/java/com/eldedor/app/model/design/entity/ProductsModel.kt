/*
 * Holds a name, a count and a productsType code read from JSON by Gson.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

data class ProductsModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("products_type")
    val productsType: Int
)
