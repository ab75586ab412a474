package com.eldedor.app.model.base

import android.content.Context
import android.content.SharedPreferences

/**
 * Every caller shares the private "app" file; !! fails on null.
 */
fun Context.getAppPreference() = getSharedPreferences("app", Context.MODE_PRIVATE)!!

/**
 * The same preference file, for callers that write PrefManager.getAppPreference(context).
 */
object PrefManager {

    fun getAppPreference(context: Context): SharedPreferences = context.getAppPreference()
}
