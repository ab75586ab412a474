package com.pelredex.eldedor.kit.validate

/**
 * Emptiness checks for the values the app passes around: null, blank-free empty text, empty
 * collections, maps and arrays count as empty.
 */
object ValidateKit {

    @JvmStatic
    fun assertEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isEmpty()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        is Array<*> -> value.isEmpty()
        else -> false
    }

    @JvmStatic
    fun assertNotEmpty(value: Any?): Boolean = !assertEmpty(value)
}
