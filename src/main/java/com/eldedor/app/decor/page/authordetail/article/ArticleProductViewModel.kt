/*
 * Loads an author's articles page by page for one type, posting each page to currentPageList and
 * keeping every loaded item in articleList. Page numbers start at 1 and only advance after a
 * non-empty page. A failure is reported as LoadMoreFailed once any page has loaded, otherwise as
 * Failed. Like state changes in two ways: the Completable from onLikeClicked updates the item when
 * it completes, and an ArticleLikeEvent from the event bus updates it and posts its position on
 * contentUpdateModel.
 */
package com.eldedor.app.decor.page.authordetail.article

import android.view.View
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.articledetail.event.ArticleLikeEvent
import com.eldedor.app.decor.page.authordetail.image.OnLikeBtnClickListener
import com.eldedor.app.decor.page.collection.content.viewbinder.OnReloadClickListener
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.design.entity.AuthorArticleModel
import io.reactivex.Completable
import org.greenrobot.eventbus.Subscribe

class ArticleProductViewModel(val type: String, val id: Int) : TGViewModel(),
    OnReloadClickListener, OnLikeBtnClickListener {

    private val _designDataSource = ModelFactory.getDesignDataSource()
    val currentPageList = SingleLiveEvent<List<AuthorArticleModel>>()
    /**
     * Number of the last non-empty page loaded; 0 means nothing has loaded yet.
     */
    private var currentPage = 0
    val contentUpdateModel = SingleLiveEvent<Pair<Int, AuthorArticleModel>>()

    val articleList = ArrayList<AuthorArticleModel>()

    init {
        // Registers this view model so that onArticleLikedEvent receives posted ArticleLikeEvent
        // objects.
        enableEventBus()
    }

    fun fetchArticleList() {
        // An empty page leaves currentPage unchanged, so the next call asks for the same page
        // number again.
        _designDataSource.getAuthorArticleList(id, currentPage + 1, type)
            .doOnSubscribe { }
            .subscribe({
                currentPageList.value = it
                articleList.addAll(it)
                if (it.isNotEmpty()) {
                    currentPage = currentPage + 1
                }
            }, {
                if (currentPage > 0) {
                    requestState.value = RequestState.LoadMoreFailed
                } else {
                    requestState.value = RequestState.Failed(it.message ?: it.toString())
                }
                toast(it.message ?: it.toString())
            }).addTo(disposable)
    }

    fun loadMore() {
        fetchArticleList()
    }

    fun onTapItem(item: AuthorArticleModel) {
        navigate("native://ArticleDetail?id=${item.id}")
    }

    override fun onClickReload(view: View) {
        fetchArticleList()
    }

    override fun onLikeClicked(
        productId: Int,
        toLike: Boolean,
        position: Int
    ): Pair<Boolean, Completable> {
        val profileService = ModelFactory.getProfileService()
        if (!profileService.isUserLogin) {
            logout(Entry.ARTICLE_LIKE.sourceId)
            // When the user is logged out, the false flag tells the caller the like was not
            // attempted. Completable.never() neither completes nor errors, so nothing is updated.
            return (false to Completable.never())
        }
        return true to ModelFactory.getArticleDataSource()
            .likeArticle(productId, toLike)
            .doOnComplete {
                // Runs only when the returned Completable is subscribed and completes. The
                // position indexes articleList; for example, likeCount 5 with toLike true becomes
                // 6.
                articleList[position].run {
                    isLike = toLike
                    likeCount += if (toLike) 1 else -1
                }
            }
    }

    @Subscribe
    fun onArticleLikedEvent(event: ArticleLikeEvent) {
        val position = articleList.indexOfFirst {
            it.id == event.id
        }
        if (position == -1) {
            return
        }
        articleList[position].run {
            // Skipping an item that is already in the event's state keeps likeCount from being
            // changed twice for the same like.
            if (isLike != event.isLike) {
                isLike = event.isLike
                likeCount += if (event.isLike) 1 else -1
                contentUpdateModel.value = position to this
            }
        }
    }
}
