package com.eldedor.app.decor.page.authordetail

/**
 * Key for the author id; every caller that passes the id must use this same string.
 */
const val AUTHOR_ID = "id"
