package com.eldedor.app.decor.bridge.bean

/**
 * Text a page asks to put on the clipboard.
 */
data class CopyTextClass(
    val content: String? = null
)
