package com.eldedor.app.decor.page.main.home.content

/**
 * Type codes skip values (1, 2, 4, 6, 8), so they are not indexes.
 */
const val HOME_CONTENT_TYPE_EXP = 1
const val HOME_CONTENT_TYPE_IMAGE = 2
const val HOME_CONTENT_TYPE_PRODUCT = 4
const val HOME_CONTENT_TYPE_TOPIC = 6
const val HOME_CONTENT_TYPE_RECOMMENDED = 8
