package com.eldedor.app.decor.page.main.home.helper

/**
 * A page that scrolls back to its top when its tab is tapped again, refreshing if asked to.
 */
interface ScrollToTopable {
    fun scrollToTop(refresh: Boolean = false)
}
