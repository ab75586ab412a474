/*
 * Gson fills this item's four strings from the JSON keys icon, url, pic and type.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

data class ServeItem(
  @SerializedName("icon") val icon: String,
  @SerializedName("url") val url:String,
  @SerializedName("pic") val pic:String,
  @SerializedName("type") val type:String)
