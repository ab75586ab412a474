package com.eldedor.app.decor

/**
 * These are private to this file, so no other file can read these push credentials.
 */
private const val MEIZU_ID = "YOUR_MEIZU_APP_ID"
private const val MEIZU_KEY = "YOUR_MEIZU_APP_KEY"
private const val XIAOMI_ID = "YOUR_XIAOMI_APP_ID"
private const val XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY"
private const val PUSH_SECRET_KEY = "YOUR_PUSH_SECRET_KEY"
