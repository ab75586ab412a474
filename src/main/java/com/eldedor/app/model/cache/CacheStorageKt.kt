/*
 * Names for string cache entries, kept as compile-time constants in this package.
 */
@file:JvmName("CacheStorageKt")

package com.eldedor.app.model.cache

const val CACHE_DESIGN_CONFIG = "design_config"

const val CACHE_HOME_CONFIG = "home_config"
