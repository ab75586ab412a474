/*
 * Callback for taps on the sticky ad row. It takes no arguments.
 */
package com.eldedor.app.decor.page.main.decor

interface StickyAdDelegate {
    fun onClickAd()
}
