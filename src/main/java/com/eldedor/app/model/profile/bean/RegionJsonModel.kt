/*
 * Region node as parsed from JSON, with children as a list, convertible to a map-based
 * RegionModel.
 */
package com.eldedor.app.model.profile.bean

import com.google.gson.annotations.SerializedName

data class RegionJsonModel(
  @SerializedName("region_id")
  val id: Int,
  @SerializedName("name")
  val name: String,
  @SerializedName("parent")
  val parentId: Int,
  @SerializedName("children")
  val subRegion: List<RegionJsonModel>?
) {

  fun toMapModel(map: Map<Int, RegionModel>?): RegionModel {
    // The caller supplies the children map; a null map yields a region with no children.
    return RegionModel(id, name, parentId, map ?: emptyMap())
  }
}
