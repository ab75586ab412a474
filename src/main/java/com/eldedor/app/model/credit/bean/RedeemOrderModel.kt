/*
 * Holds one page of a paged order list as parsed by Gson, keeping the page counters next to the
 * orders, which are read as PinOrder items from the JSON key "data".
 */
package com.eldedor.app.model.credit.bean

import com.google.gson.annotations.SerializedName
import com.eldedor.app.model.pin.bean.PinOrder

/**
 * The paging fields map snake_case keys through SerializedName, while total has no annotation and
 * is read from a key named total.
 */
data class RedeemOrderModel(val total: Int,
                            @SerializedName("per_page") val perPage: Int,
                            @SerializedName("current_page") val currentPage: Int,
                            @SerializedName("last_page") val lastPage: Int,
                            @SerializedName("data") val orders: List<PinOrder>) {

    /**
     * A nested data class holds no reference to its outer model, so it is built on its own from a
     * JSON object whose keys each annotation names.
     */
    data class RedeemWareModel(@SerializedName("image_url") val imageUrl: String,
                               @SerializedName("nature") val nature: String,
                               @SerializedName("payment_mode") val paymentMode: Int,
                               @SerializedName("price") val price: Int,
                               @SerializedName("status") val status: Int,
                               @SerializedName("status_text") val statusText: String,
                               @SerializedName("title") val title: String,
                               @SerializedName("unit") val unit: String)

}
