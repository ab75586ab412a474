/*
 * Gson-mapped body of the credit index check, carrying only a display style code.
 */
package com.eldedor.app.model.credit.bean

import com.google.gson.annotations.SerializedName

data class NewCreditModel(
    @SerializedName("show_style") val showStyle: Int
)
