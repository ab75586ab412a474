/*
 * Callbacks a header view reports clicks through, each receiving the clicked item's position.
 */
package com.eldedor.app.decor.page.main.home

interface HomeHeaderDelegate {

    fun onIconClick(pos: Int)

    fun onBannerClick(pos: Int)

    fun onAdClick(pos: Int)

    fun onToolShortcutClick(pos: Int)
}
