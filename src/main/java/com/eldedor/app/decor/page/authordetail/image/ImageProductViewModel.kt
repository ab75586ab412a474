/*
 * Loads an author's images one page at a time and handles taps, reloads and likes for the grid.
 * Each fetch asks for the page after the last successful one, emits that page alone through
 * currentPageImageList and appends it to imageList. Failures become a request state and a toast.
 * The author cache key built from id is opened on tap and cleared when the view model is cleared.
 */
package com.eldedor.app.decor.page.authordetail.image

import android.view.View

import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.collection.content.viewbinder.OnReloadClickListener
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.design.entity.AuthorImageModel
import com.eldedor.app.model.inspiration.entity.CacheableImageModel

import io.reactivex.Completable

class ImageProductViewModel(
    val id: Int
) : TGViewModel(),
    OnReloadClickListener,
    OnLikeBtnClickListener {
    private val designDataSource = ModelFactory.getDesignDataSource()
    private val imageDataSource = ModelFactory.getImageDataSource()

    val currentPageImageList = SingleLiveEvent<List<AuthorImageModel>>()
    /**
     * Holds every loaded page in order, so an adapter position passed to onLikeClicked indexes
     * into it.
     */
    val imageList = arrayListOf<AuthorImageModel>()

    /**
     * Pages loaded so far; it rises only on success, so a retry after failure asks for the same
     * page again.
     */
    private var currentPage = 0

    fun fetchImageList() {
        designDataSource.getAuthorImageList(id, currentPage + 1)
            .subscribe({
                currentPageImageList.value = it
                imageList.addAll(it)
                currentPage++
            }, {
                // With at least one page loaded the failure is a load-more failure; otherwise the
                // whole fetch failed.
                if (currentPage > 0) {
                    requestState.value = RequestState.LoadMoreFailed
                } else {
                    requestState.value = RequestState.Failed(it.message ?: it.toString())
                }
                toast(it.message ?: it.toString())
            })
            .addTo(disposable)
    }

    fun tapItem(item: AuthorImageModel) {
        // The cache id matches the key cleared in onCleared.
        navigate("native://ImageDetail?image_id=${item.id}&cache_id=${CacheableImageModel.CACHE_PREFIX_AUTHOR}_$id")
    }

    override fun onClickReload(view: View) {
        fetchImageList()
    }

    override fun onCleared() {
        imageDataSource.clearImageListCacheById("${CacheableImageModel.CACHE_PREFIX_AUTHOR}_$id")
        super.onCleared()
    }

    fun loadMore() {
        fetchImageList()
    }

    override fun onLikeClicked(productId: Int, toLike: Boolean, position: Int): Pair<Boolean, Completable> {
        // Without login, logout is called with the picture-like source id and the returned
        // Completable never completes, so nothing downstream runs.
        if (!ModelFactory.getProfileService().isUserLogin()) {
            logout(Entry.PICTURE_LIKE.sourceId)
            return false to Completable.never()
        }
        return true to ModelFactory.getImageDataSource()
            .likeImage(productId, toLike)
            .doOnComplete {
                // The local copy changes only after the request completes, e.g. liking an image
                // with 7 likes makes it 8.
                imageList[position].apply {
                    isLike = toLike
                    likeCount += if (toLike) 1 else -1
                }
            }
    }
}
