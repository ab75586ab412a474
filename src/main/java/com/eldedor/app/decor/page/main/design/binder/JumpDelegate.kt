/*
 * Callback contract that binders use to open a page from a string.
 */
package com.eldedor.app.decor.page.main.design.binder

interface JumpDelegate {
    fun navigate(page: String)
}
