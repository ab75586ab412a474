/*
 * Top-level JSON wrapper whose data array holds the region list.
 */
package com.eldedor.app.model.profile.bean

import com.google.gson.annotations.SerializedName

data class RegionListModel(
  @SerializedName("data")
  val regions: List<RegionJsonModel>
)
