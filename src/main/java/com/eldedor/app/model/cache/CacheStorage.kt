/*
 * Stores named string values in a private SharedPreferences file; updateCache writes a value, and
 * the indexing operator reads one back, returning null for names never written.
 */
package com.eldedor.app.model.cache

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.eldedor.app.model.base.BaseLogic

object CacheStorage {

    /**
     * This is lazy, so BaseLogic must be able to supply a context before the first read or write.
     */
    private val cachePref: SharedPreferences by lazy {
        BaseLogic.getContext().getSharedPreferences("eldedor_cache", Context.MODE_PRIVATE)
    }

    fun updateCache(name: String, value: String) {
        cachePref.edit {
            putString(name, value)
        }
    }

    operator fun get(name: String): String? {
        return cachePref.getString(name, null)
    }
}
