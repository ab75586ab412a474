/*
 * Region tree node holding its children in an Int-keyed map; RegionJsonModel.toMapModel creates
 * these.
 */
package com.eldedor.app.model.profile.bean

import com.google.gson.annotations.SerializedName

data class RegionModel(
  @SerializedName("region_id")
  val id: Int,
  @SerializedName("name")
  val name: String,
  @SerializedName("parent")
  val parentId: Int,
  @SerializedName("children")
  val subRegion: Map<Int, RegionModel>
)
