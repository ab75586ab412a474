/*
 * Shared grid values; SPAN_COUNT gives the fragment its two columns.
 */
@file:JvmName("ImageProductFragmentKt")

package com.eldedor.app.decor.page.authordetail.image

const val SPACING = 10

const val SPAN_COUNT = 2

const val PADDING_BORDER = 2 * SPACING
