/*
 * Click callbacks for banner ads and entry icons in the decor list.
 */
package com.eldedor.app.decor.page.main.decor

interface DecorEntryDelegate {

    fun onClickAd(title: String, url: String)

    fun onClickEntry(url: String)
}
