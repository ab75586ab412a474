/*
 * Gives implementers a log tag, their runtime class's simple name cut to 20 characters, and a
 * shared logging switch.
 */
package com.pelredex.eldedor.mirror.logger

interface Corgi {
    companion object {
        var loggable: Boolean = false
    }

    val logTag: String
        get() {
            val klass = this::class.java.simpleName
            return if (klass.length < 20) {
                klass
            } else {
                klass.substring(0, 20)
            }
        }

}
