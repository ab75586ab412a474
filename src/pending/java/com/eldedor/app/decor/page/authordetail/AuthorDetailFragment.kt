package com.eldedor.app.decor.page.authordetail

/**
 * The three values must stay distinct, and 0 stands for neither shown nor hidden.
 */
const val STATE_IDLE = 0
const val STATE_SHOW = 1
const val STATE_HIDE = 2
