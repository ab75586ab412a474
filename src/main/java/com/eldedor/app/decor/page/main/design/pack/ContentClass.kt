/*
 * Wraps a list of items of any type so they pass around as one value.
 */
package com.eldedor.app.decor.page.main.design.pack

data class ContentClass (val list: List<Any>)
