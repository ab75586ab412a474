/*
 * Wraps the list of related articles that is shown as a single row.
 */
package com.eldedor.app.decor.page.articledetail.viewbinder

import com.eldedor.app.model.inspiration.entity.ArticleInListModel

data class RelatedArticleListModel(
        val articleList: List<ArticleInListModel>
)
