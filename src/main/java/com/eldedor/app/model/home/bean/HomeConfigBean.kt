/*
 * Gson target for a configuration payload that holds five lists read from snake_case JSON keys.
 */
package com.eldedor.app.model.home.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each list from its SerializedName key, not its property name, so advertisementData
 * comes from advantage_data.
 */
data class HomeConfigBean(
    @SerializedName("advantage_data")
    val advertisementData: List<AdvantageData>,
    @SerializedName("banner_list")
    val bannerList: List<Banner>,
    @SerializedName("fix_list")
    val toolShortcutsList: List<Fix>,
    @SerializedName("icon_list")
    val iconList: List<Icon>,
    @SerializedName("top_title_list")
    val topTitleList: List<TopTitle>
)
