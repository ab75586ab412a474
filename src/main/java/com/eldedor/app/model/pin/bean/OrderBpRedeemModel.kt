/*
 * Holds Gson-deserialized credit figures for an order redemption.
 */
package com.eldedor.app.model.pin.bean

import com.google.gson.annotations.SerializedName
import kotlin.math.abs

data class OrderBpRedeemModel(
        @SerializedName("left_credit_amount") val leftCreditAmount: Int,
        @SerializedName("money") val money: Float,
        @SerializedName("usable_credit_amount") val usableCreditAmount: Int,
        @SerializedName("used") val used: Int
) {
    /**
     * Drops the sign, then truncates toward zero: a money value of -12.7 becomes "12".
     */
    val uiSafeMoney: String
        get() = abs(money).toInt().toString()
}
