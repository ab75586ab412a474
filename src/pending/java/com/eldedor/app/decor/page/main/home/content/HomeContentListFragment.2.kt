package com.eldedor.app.decor.page.main.home.content

/**
 * Argument keys; private, so only this file writes and reads them.
 */
private const val EXTRA_DECOR_STAGE = "stage"
private const val EXTRA_CONTENT_TYPE = "content"
