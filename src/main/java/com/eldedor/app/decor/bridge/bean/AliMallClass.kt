package com.eldedor.app.decor.bridge.bean

import com.google.gson.annotations.SerializedName

/**
 * An Ali mall page to open; linkKey names the client it opens in, when given.
 */
data class AliMallClass(
    val url: String? = null,
    @SerializedName("link_key") val linkKey: String? = null
)
