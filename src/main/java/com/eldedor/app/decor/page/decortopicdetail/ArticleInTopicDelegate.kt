/*
 * Callback through which a tapped article in the topic list is reported.
 */
package com.eldedor.app.decor.page.decortopicdetail

import com.eldedor.app.model.inspiration.entity.ArticleInListModel

interface ArticleInTopicDelegate {
    fun onClickArticle(article: ArticleInListModel)
}
