/*
 * Lets any Corgi log at Android levels under its own tag, and all paths end in log, which drops
 * everything while Corgi.loggable is false.
 */
package com.pelredex.eldedor.mirror.logger

import android.util.Log

fun Corgi.verbose(message: String?) =
    log(this, message, Log.VERBOSE)

fun Corgi.debug(message: String?) =
    log(this, message, Log.DEBUG)

/**
 * The same as Corgi.debug, with the source passed first.
 */
@JvmName("debugFrom")
fun debug(corgi: Corgi, message: String?) =
    log(corgi, message, Log.DEBUG)

fun Corgi.info(message: String?) =
    log(this, message, Log.INFO)

fun Corgi.warning(message: String?) =
    log(this, message, Log.WARN)

/**
 * The message defaults to the throwable's message, so it is null when the throwable is null.
 */
fun Corgi.error(
    throwable: Throwable?,
    message: String? = throwable?.message
) =
    log(this, message, Log.ERROR, throwable)

// The same calls with the Corgi passed first, as in info(this, "...").
@JvmName("infoOf")
fun info(corgi: Corgi, message: String?) = corgi.info(message)

/**
 * The JVM name is required because the extension Corgi.error compiles its receiver as a first
 * parameter, giving the same signature.
 */
@JvmName("errorOf")
fun error(corgi: Corgi, throwable: Throwable?, message: String?) = corgi.error(throwable, message)

/**
 * -1 matches no level in log, so it reaches the Log.wtf branch.
 */
fun Corgi.wtf(message: String?) =
    log(this, message, -1)

private fun log(
    corgi: Corgi,
    message: String?,
    level: Int,
    throwable: Throwable? = null,
) {
    if (!Corgi.loggable){
        return
    }
    val logTag = corgi.logTag
    when (level) {
        // A null message is logged as the text "null".
        Log.VERBOSE -> Log.v(logTag, message.toString())
        Log.DEBUG -> Log.d(logTag, message.toString())
        Log.INFO -> Log.i(logTag, message.toString())
        // Only the WARN and ERROR branches pass the throwable on.
        Log.WARN -> Log.w(logTag, message.toString(), throwable)
        Log.ERROR -> Log.e(logTag, message.toString(), throwable)
        else -> Log.wtf(logTag, message.toString())
    }
}
