/*
 * Extension helpers that let an event-name String report itself. track goes through
 * GIO.trackAndShow, while trackNumber adds user_client the way GIO.track does and sends the count
 * straight to GrowingIO.
 */
package com.eldedor.app.decor.page.helper

import com.growingio.android.sdk.collection.GrowingIO
import org.json.JSONObject

/**
 * track
 */

inline fun String.track(vararg param: Pair<String, Any>) {
    GIO.trackAndShow(this, mutableMapOf(*param))
}

/**
 * track with number
 */
inline fun String.trackNumber(number: Int, vararg param: Pair<String, Any>) {
    val variables = mutableMapOf(*param)
    if (variables["user_client"] == null) {
        variables["user_client"] = "Android"
    }
    GrowingIO.getInstance().track(this, number, JSONObject(variables))
}
