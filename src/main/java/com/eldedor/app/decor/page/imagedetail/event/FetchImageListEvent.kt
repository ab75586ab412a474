/*
 * Immutable event value holding one cache identifier string, with data-class equality.
 */
package com.eldedor.app.decor.page.imagedetail.event

data class FetchImageListEvent(val cacheId: String)
