/*
 * Immutable share payload; the mini-program fields are optional and default to null.
 */
package com.eldedor.app.core.foundation

data class ShareModel(
        val title: String,
        val url: String,
        val icon: String,
        val description: String,
        val miniProgram: String? = null,
        val miniPath: String? = null
)
