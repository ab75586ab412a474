package com.eldedor.app.decor.page.collection.content.item

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.pelredex.eldedor.mirror.logger.info
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.otherwise
import com.eldedor.app.core.ext.requiredValue
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.collection.content.viewbinder.OnReloadClickListener
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.page.main.home.binder.ImageInListDelegate
import com.eldedor.app.decor.page.main.home.binder.RecommendedArticleDelegate
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.collection.CollectionDataSource
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.AuthorModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import com.eldedor.app.model.inspiration.entity.TYPE_ARTICLE_PRODUCT

import io.reactivex.Completable

/**
 * Serves as delegate for both the article and image list binders, and as click and reload listener
 * for the list's page.
 */
class CollectionContentViewModel(val isArticle: Boolean,
                                 val isLandscape: Boolean,
                                 private val type: Int,
                                 private val position: Int) :
    TGViewModel(),
    RecommendedArticleDelegate,
    ImageInListDelegate,
    View.OnClickListener,
    OnReloadClickListener {

    /**
     * The product type decides whether articles are laid out vertically.
     */
    fun isProductArticle() = type == TYPE_ARTICLE_PRODUCT

    //region ================ + READ-ONLY PROPERTY + ================
    val isVerticalList: Boolean = isArticle && !isProductArticle()
    //endregion

    //region ================ + WRITABLE PROPERTY + ================
    private var needRefresh: Boolean = false
    //endregion

    //region ================ + Live Data Properties + ================
    val newImageList: MutableLiveData<ArrayList<ImageInListModel>> = MutableLiveData()
    /**
     * Only one of the two lists is filled per instance: articles when isArticle is true, images
     * otherwise.
     */
    val newArticleList: MutableLiveData<ArrayList<ArticleInListModel>> = MutableLiveData()
    //endregion

    //region ================ - MODEL - REPOSITORY - MODEL - REPOSITORY - ================
    private val collection: CollectionDataSource = ModelFactory.getCollectionDataSource()
    //endregion

    //region ================ - FETCH - DATA - FETCH DATA - FETCH DATA - ================
    fun fetchItemList() {
        // The branch is fixed for the instance's life, since isArticle is a constructor value.
        if (isArticle) {
            collection
                    .fetchArticleList(type)
                    .subscribe({
                        // Wrapping the result in a new ArrayList gives the LiveData a mutable
                        // list, which the like handlers later edit by index.
                        newArticleList.value = ArrayList(it)
                    }, ::showErrorMsg)
                    .addTo(disposable)
        } else {
            collection
                    .fetchImageList()
                    .subscribe({
                        newImageList.value = ArrayList(it)
                    }, ::showErrorMsg)
                    .addTo(disposable)
        }
    }

    /**
     * Falls back to the throwable's toString when it has no message, so the Failed state always
     * carries text.
     */
    private fun showErrorMsg(error: Throwable) {
        toast(error.message)
        requestState.value = RequestState.Failed(error.message ?: "$error")
    }
    //endregion

    //region ================ * RecommendedArticleDelegate * RecommendedArticleDelegate * ================
    override fun clickArticle(article: ArticleInListModel) {
        // Marks that the detail page may have changed this item, so returning to the list triggers
        // one reload.
        needRefresh = true
        navigate("native://ArticleDetail?id=${article.id}")
    }

    override fun isArticleRead(id: Int): Boolean = ModelFactory.getArticleDataSource().getArticleReadStateById(id)
    //endregion

    //region ================ * ImageInListDelegate * ImageInListDelegate * ================
    override fun clickImage(image: ImageInListModel) {
        needRefresh = true
        navigate("native://ImageDetail?image_id=${image.id}&cache_id=collection")
    }
    //endregion

    //region ================ # refreshPage # refreshPage # refreshPage # refreshPage #
    fun refreshPage() {
        // Clearing the flag before fetching makes repeated resumes reload only once per detail
        // visit.
        if (needRefresh) {
            needRefresh = false
            fetchItemList()
        }
    }
    //endregion

    //region ================ @ Override onClick @ Override onClick @ Override onClick @ Override onClick @
    override fun onClick(v: View) {
        // The backslash keeps $index as literal text in the route instead of interpolating a
        // Kotlin value.
        navigate("native://Main?tag=\$index")
    }
    //endregion

    //region ================ $ Click Reload Button $ Click Reload Button $ Click Reload Button $ Click Reload Button
    override fun onClickReload(view: View) {
        // Reloads unconditionally, unlike refreshPage, and leaves needRefresh unchanged.
        fetchItemList()
    }
    //endregion

    //region ================ * Like Action * Like Action * Like Action * Like Action * Like Action * Like Action ===
    override fun isUserLogin(): Boolean {
        val profileService = ModelFactory.getProfileService()
        return profileService
                .isUserLogin()
                .otherwise {
                    // When the login check fails, this block requests logout tagged with the
                    // article-like entry's source id.
                    logout(Entry.ARTICLE_LIKE.sourceId)
                }
    }

    /**
     * Here position is the item's index in newArticleList, not the constructor's position
     * property.
     */
    override fun onClickLikeArticle(article: ArticleInListModel, toLike: Boolean, position: Int): Completable = ModelFactory
            .getArticleDataSource()
            .likeArticle(article.id, toLike)
            .doOnComplete {
                // Runs only after the like request completes, so a failed request leaves the list
                // untouched.
                val oldArticle = newArticleList.requiredValue[position]
                val newArticle = oldArticle.copyWithLike(toLike)
                info("VM: ${if (toLike) "点赞" else "取消点赞"}, old: ${oldArticle.likeCount}, new: ${newArticle.likeCount}")
                // The element is replaced in place without reassigning value, so the LiveData
                // keeps the same list object.
                newArticleList.requiredValue[position] = newArticle
            }

    /**
     * Mirrors the article like flow, but against the image data source and newImageList.
     */
    override fun onClickLikeImage(image: ImageInListModel, toLike: Boolean, position: Int): Completable = ModelFactory
            .getImageDataSource()
            .likeImage(image.id, toLike)
            .doOnComplete {
                // As with articles, position must be a valid index into the current newImageList.
                val oldImage = newImageList.requiredValue[position]
                val newImage = oldImage.copyWithLike(toLike)
                info("VM: ${if (toLike) "点赞" else "取消点赞"}, old: ${oldImage.likeCount}, new: ${newImage.likeCount}")
                newImageList.requiredValue[position] = newImage
            }
    //endregion

    //region ================ & Author Action & Author Action & Author Action & Author Action & Author Action &
    override fun onClickAuthor(author: AuthorModel) {
        navigate("native://AuthorDashboard?id=${author.id}")
    }
    //endregion
}
