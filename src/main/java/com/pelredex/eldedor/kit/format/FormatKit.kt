package com.pelredex.eldedor.kit.format

/**
 * Text forms of URLs the app hands to images and shares.
 */
object FormatKit {

    /**
     * Image URLs may come without scheme ("//host/path"): those get https; others stay as they
     * are, null becomes "".
     */
    @JvmStatic
    fun toTGImageUrl(url: String?): String = when {
        url.isNullOrEmpty() -> ""
        url.startsWith("//") -> "https:$url"
        else -> url
    }

    /**
     * A link as the app shares it: trimmed, with https for scheme-less ones.
     */
    @JvmStatic
    fun toAppUrl(url: String?): String {
        val link = url?.trim().orEmpty()
        return if (link.startsWith("//")) "https:$link" else link
    }
}
