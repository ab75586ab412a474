/*
 * Share option with a drawable resource, a title, and a mutable availability flag that defaults to
 * false.
 */
package com.eldedor.app.core.foundation

import androidx.annotation.DrawableRes

data class ShareSection(
        @DrawableRes
        val drawable: Int,
        val title: String,
        var isAvailable: Boolean = false
)
