/*
 * Callback through which a tap on a related article is reported.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import com.eldedor.app.model.inspiration.entity.ArticleInListModel

interface RelatedArticleDelegate {
    fun onClickArticle(article: ArticleInListModel)
}
