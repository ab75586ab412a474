/*
 * Multiplies an Int by 86400 as a Long, so `2.days` is 172800.
 */
package com.eldedor.app.model.base.ext

val Int.days: Long
    get() = 86400L * this
