/*
 * Immutable value of three strings, with data-class equality, copy and toString.
 */
package com.eldedor.app.decor.page.main

data class NewUserBroadcastInfo(
    val title: String,
    val event: String,
    val jumpUrl: String
)
