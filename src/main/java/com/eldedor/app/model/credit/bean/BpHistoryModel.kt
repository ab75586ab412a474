/*
 * Gson-mapped response of the BP detail endpoint. It holds the account balance, optional rule and
 * credit page URLs, and a list of CreditLog entries, each recording one credit change with its
 * amount, description, order, status and string timestamps.
 */
package com.eldedor.app.model.credit.bean

import com.google.gson.annotations.SerializedName

data class BpHistoryModel(
    @SerializedName("balance") val balance: Int,//账户Bp余额
    @SerializedName("rule_url") val ruleUrl: String?,
    @SerializedName("credit_url") val creditUrl: String?,
    @SerializedName("credit_log") val creditLog: List<CreditLog>//Bp 记录
) {

    /**
     * One entry per credit change; times stay as the server's strings and are not parsed here.
     */
    data class CreditLog(
        @SerializedName("create_time") val createTime: String,//日期
        @SerializedName("credit") val credit: Int,//数量
        @SerializedName("description") val description: String,//描述
        @SerializedName("id") val id: Int,
        @SerializedName("order_id") val orderId: Int,
        @SerializedName("status") val status: Int,
        @SerializedName("update_time") val updateTime: String,//日期
        @SerializedName("user_id") val userId: Int
    )
}
