/*
 * Callback contract that binders invoke when an article row is tapped.
 */
package com.eldedor.app.decor.page.collection.content.viewbinder

import com.eldedor.app.model.inspiration.entity.ArticleInListModel

interface ArticleDelegate {
    fun clickArticle(article: ArticleInListModel)
}
