package com.eldedor.app.decor.bridge.bean

import com.google.gson.annotations.SerializedName

/**
 * A WeChat pay order as the page hands it over, read into the pay request.
 */
data class WxpayClass(
    @SerializedName("partnerid") val partnerId: String? = null,
    @SerializedName("prepayid") val prepayId: String? = null,
    @SerializedName("package") val packageValue: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null
)
