/*
 * Gson reads the JSON boolean key is_apply into the isReserved property.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

data class UserReserveInfoModel(@SerializedName("is_apply") val isReserved: Boolean)
