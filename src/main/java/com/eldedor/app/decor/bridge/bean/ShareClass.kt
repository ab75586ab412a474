package com.eldedor.app.decor.bridge.bean

/**
 * What a page asks to share: title and description, the link opened and the icon shown.
 */
data class ShareClass(
    val title: String? = null,
    val desc: String? = null,
    val link: String? = null,
    val icon: String? = null
)
