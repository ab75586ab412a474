package com.pelredex.eldedor.kit.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * Spans on text: size and colour of a range, and joining styled parts.
 */
object TextKit {

    @JvmStatic
    fun spannable(text: CharSequence): SpannableString = SpannableString(text)

    @JvmStatic
    fun spannableBuilder(text: CharSequence): SpannableStringBuilder = SpannableStringBuilder(text)

    /**
     * Size in dp (the same as sp at the default font scale) over the whole text.
     */
    @JvmStatic
    fun <T : Spannable> setSize(text: T, size: Int): T = text.setSize(size)

    /**
     * The two texts one after the other, each keeping its spans.
     */
    @JvmStatic
    fun plus(first: CharSequence, second: CharSequence): CharSequence =
        SpannableStringBuilder(first).append(second)
}

fun CharSequence.spannable(): SpannableString = SpannableString(this)

@JvmName("spannableOf")
fun spannable(text: CharSequence): SpannableString = SpannableString(text)

/**
 * Size in dp (the same as sp at the default font scale) from start to end, the whole text by default.
 */
fun <T : Spannable> T.setSize(size: Int, start: Int = 0, end: Int = length): T {
    setSpan(AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Text colour from start to end, the whole text by default.
 */
fun <T : Spannable> T.setForeground(color: Int, start: Int = 0, end: Int = length): T {
    setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * dp to pixels by the system's display metrics, as DimensionKit.getDp.
 */
val Int.dp: Int
    get() = DimensionKit.getDp(this)
