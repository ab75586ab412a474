package com.eldedor.app.decor.bridge.bean

import com.google.gson.annotations.SerializedName

/**
 * Opens customer service with a title and the page it was asked from.
 */
class ConsultationClass {
    var title: String? = null

    @SerializedName("source_url")
    var sourceUrl: String? = null
}
