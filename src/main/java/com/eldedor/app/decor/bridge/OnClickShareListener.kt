/*
 * Tap listener passed to showShareButton; each call answers the page.
 */
package com.eldedor.app.decor.bridge

interface OnClickShareListener {
    fun onClickShare()
}
