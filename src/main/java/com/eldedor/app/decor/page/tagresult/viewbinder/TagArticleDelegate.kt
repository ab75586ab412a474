/*
 * Callback a tag-result article row calls when the user taps it.
 */
package com.eldedor.app.decor.page.tagresult.viewbinder

import com.eldedor.app.model.inspiration.entity.ArticleInListModel

interface TagArticleDelegate {
    fun clickArticle(article: ArticleInListModel)
}
