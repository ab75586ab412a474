/*
 * Aggregates one Gson-parsed response, nesting BannerData and ServeInfo objects beside two more
 * lists and a URL string.
 */
package com.eldedor.app.model.design.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson parses nested types by their own annotations.
 */
data class DesignModel(
    @SerializedName("banner_data")
    val bannerData: List<BannerData>,
    @SerializedName("serve_info")
    val serveInfo: ServeInfo,
    @SerializedName("small_list")
    val smallList: List<Small>,
    @SerializedName("advantage_list")
    val advantageList: List<Advantage>,
    @SerializedName("apply_url")
    val applyUrl: String
)
