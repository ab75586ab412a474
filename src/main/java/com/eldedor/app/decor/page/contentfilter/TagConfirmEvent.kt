/*
 * Carries a content type and a tag string, and tests the type against the article and image
 * constants.
 */
package com.eldedor.app.decor.page.contentfilter

class TagConfirmEvent(val contentType: Int, val tags: String) {
    fun isArticle() = contentType == TYPE_ARTICLE
    fun isImage() = contentType == TYPE_IMAGE

}
