/*
 * Declares the callback ArticleContentViewBinder calls when the page asks for login.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

interface ArticleContentDelegate {
    fun logout(entryId : String, loginMsg : String)
}
