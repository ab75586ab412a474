/*
 * Small general helpers: conditional scope calls, a guarded TGCommander completion, indexed
 * sequence iteration, the application singleton and a compact count formatter.
 */
package com.eldedor.app.decor.ext

import com.pelredex.eldedor.kit.commander.TGCommander
import com.eldedor.app.decor.DecorApplication

inline
fun <T> T.runIf(predicate: T.() -> Boolean, block: T.() -> Unit): T {
    if (predicate(this)) {
        this.block()
    }
    return this
}

inline
fun TGCommander.Companion.safeComplete(command: String, action: String) {
    if (isCommandReady(command)) {
        of(command).complete(action)
    }
}

fun <T> Sequence<T>.applyEachIndexed(block: T.(Int) -> Unit) {
    forEachIndexed { index, item -> block.invoke(item, index) }
}

val application: DecorApplication = DecorApplication.INSTANCE

/**
 * Counts above 10000 become tenths of ten-thousands with a w suffix, so 12345 gives 1.2w, while
 * 10000 itself stays 10000.
 */
fun Int.toUnitStringEn(): String =
        if (this > 10000) "%.1fw".format((1f * this) / 10000) else "$this"

fun indexNotFound(index: Int): Boolean = index == -1
