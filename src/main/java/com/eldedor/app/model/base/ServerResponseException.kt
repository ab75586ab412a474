/*
 * Defines duplicate-action result codes and an exception carrying a server result code;
 * `resultCode` reads that code from any Throwable, giving 0 otherwise.
 */
package com.eldedor.app.model.base

const val ERROR_LIKE_DUPLICATE = 1001
const val ERROR_COLLECT_DUPLICATE = 1002
const val ERROR_UNLIKE_DUPLICATE = 2001
const val ERROR_UNCOLLECT_DUPLICATE = 2002

class ServerResponseException(val resultCode: Int, message: String) : IllegalStateException(message)

val Throwable.resultCode get() = if (this is ServerResponseException) resultCode else 0
