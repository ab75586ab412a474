/*
 * Formatting helpers for money, dates, joined lists, image addresses and in-app links, static for
 * Java callers.
 */
package com.pelredex.eldedor.kit.format

import android.net.Uri
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文本格式化
 */
object FormatKit {

    /**
     * 金额文本, 最多 scale 位小数, 去掉末尾的 0: 12.50 为 "12.5", 12.00 为 "12"
     */
    @JvmStatic
    @JvmOverloads
    fun toMoneyText(value: Number, scale: Int = 2): String {
        // Going through toString keeps the value as printed, so a Double 0.1 stays 0.1 rather than
        // its binary expansion; 12.345 with scale 2 rounds half up to 12.35.
        val decimal = BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros()
        // stripTrailingZeros can leave exponent form, 100 becoming 1E+2, which toPlainString
        // prints as 100.
        return decimal.toPlainString()
    }

    /**
     * The Chinese locale fixes month and weekday names; the device's default time zone applies.
     */
    @JvmStatic
    fun toDateText(timeInMills: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(timeInMills))

    /**
     * null gives an empty string; each element is written with toString, and a null element as
     * null.
     */
    @JvmStatic
    fun arrayJoinToString(items: Collection<*>?, separator: String): String =
        items?.joinToString(separator) ?: ""

    @JvmStatic
    fun arrayJoinToString(items: Array<*>?, separator: String): String =
        items?.joinToString(separator) ?: ""

    /**
     * 图片地址: 省略协议的 "//host/path" 补上 https, 其它原样返回, null 为 ""
     */
    @JvmStatic
    fun toTGImageUrl(url: String?): String {
        if (url == null) return ""
        return if (url.startsWith("//")) "https:$url" else url
    }

    /**
     * 在应用里打开的链接: 没有 from 参数时补上 from=app
     */
    @JvmStatic
    fun toAppUrl(url: String): String {
        val uri = Uri.parse(url)
        // Opaque URIs such as mailto: have no query to extend and come back unchanged, as does a
        // URL whose from is already set.
        if (uri.isOpaque || !uri.getQueryParameter("from").isNullOrEmpty()) return url
        // appendQueryParameter encodes the pair and adds it after any existing query.
        return uri.buildUpon().appendQueryParameter("from", "app").build().toString()
    }
}

/**
 * The same as FormatKit.toTGImageUrl, called on the address.
 */
fun String?.toTGImageUrl(): String = FormatKit.toTGImageUrl(this)
