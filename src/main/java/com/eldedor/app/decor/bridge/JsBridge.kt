package com.eldedor.app.decor.bridge

import org.json.JSONObject

/**
 * These return null only when the key is absent. getInt and getString still throw on a value they
 * cannot convert.
 */
fun JSONObject.getIntOrNull(key: String) =
    if (has(key)) getInt(key) else null

fun JSONObject.getStringOrNull(key: String) =
    if (has(key)) getString(key) else null
