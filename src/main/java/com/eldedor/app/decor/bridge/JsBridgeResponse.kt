package com.eldedor.app.decor.bridge

import org.json.JSONObject

/**
 * What a bridge handler answers the page: an error code (0 for success), a message and, when
 * there is any, data. "error" and "message" are always put; "data" only when it is not null.
 */
internal class JsBridgeResponse(private val error: Int, private val message: String?, private val data: Map<String, Any>?) {

    fun toJson(): String = JSONObject().apply {
        put("error", error)
        put("message", message ?: JSONObject.NULL)
        if (data != null) {
            put("data", JSONObject(data))
        }
    }.toString()

    fun stringValue(): String = toJson()
}
