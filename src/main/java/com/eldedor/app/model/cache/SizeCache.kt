/*
 * Keeps up to 20 recently used width and height pairs, keyed by view reference id and resource id.
 * On a miss, get computes the size with ifNull, stores it and returns it.
 */
package com.eldedor.app.model.cache

import androidx.collection.LruCache

object SizeCache : LruCache<SizeCache.SizeKey, SizeCache.Size>(20) {
    data class SizeKey(
            val viewReferenceId: Int,
            val resourceId: Int
    )

    data class Size(val width: Int, val height: Int)

    fun get(viewReferenceId: Int, resourceId: Int, ifNull: () -> Size): Size {
        val key = SizeKey(viewReferenceId, resourceId)
        return this[key] ?: ifNull().also {
            put(key, it)
        }
    }
}
