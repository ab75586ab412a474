/*
 * Gson-mapped count read from the JSON field up_count.
 */
package com.eldedor.app.model.profile.bean

import com.google.gson.annotations.SerializedName

class DailyBpModel(
  @SerializedName("up_count")
  val count: Int
)
