/*
 * Callbacks for an article card: opening the article or its author, a like request returned as a
 * Completable with target state and position, a login check, and a read lookup by id.
 */
package com.eldedor.app.decor.page.main.home.binder

import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.AuthorModel
import io.reactivex.Completable

interface RecommendedArticleDelegate {
    fun clickArticle(article: ArticleInListModel)

    fun onClickAuthor(author: AuthorModel)

    fun onClickLikeArticle(article: ArticleInListModel, toLike: Boolean, position: Int): Completable

    fun isUserLogin(): Boolean

    fun isArticleRead(id: Int): Boolean
}
