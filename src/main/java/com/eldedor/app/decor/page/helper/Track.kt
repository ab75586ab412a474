package com.eldedor.app.decor.page.helper

/**
 * Sends a GrowingIO event with the given variables, e.g. track("banner_click", "location_number" to 2).
 */
fun track(event: String, vararg variables: Pair<String, Any>) {
    GIO.track(event, mutableMapOf(*variables))
}
