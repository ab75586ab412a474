@file:JvmName("ProfileViewModelKt")

package com.eldedor.app.decor.page.profile

import com.eldedor.app.core.ext.day
import com.eldedor.app.core.ext.month
import com.eldedor.app.core.ext.year
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Splits a "yyyy-MM-dd..." string into (year, month, day); falls back to today when null or empty.
 */
fun String?.toTriple(): Triple<Int?, Int?, Int?> {
    val now = Calendar.getInstance()
    return if (isNullOrEmpty()) {
        Triple(now.year, now.month, now.day)
    } else {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // Only the first ten characters (the yyyy-MM-dd part) are parsed, so any trailing time is
        // dropped; a shorter string throws.
        val s = substring(0..9)
        val date = sdf.parse(s)
        now.time = date
        Triple(now.year, now.month, now.day)
    }
}
