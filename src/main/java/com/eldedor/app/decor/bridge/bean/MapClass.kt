package com.eldedor.app.decor.bridge.bean

import com.google.gson.annotations.SerializedName

/**
 * A place to show on the map.
 */
data class MapClass(
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerializedName("name") val locationName: String? = null
) {
    /**
     * Both coordinates are needed to open the map.
     */
    fun available() = latitude != null && longitude != null
}
