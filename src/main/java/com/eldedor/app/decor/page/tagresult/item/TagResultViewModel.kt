/*
 * Backs a tag result screen that pages through either articles or images with the given tagIds,
 * chosen once by isArticle. fetchTagResult requests the page after currentPage and publishes a
 * merged list to articleList or imageList. getDiffCallback compares a caller's old models with
 * whichever list is active. Like callbacks swap the liked item in that list after the server call
 * completes, and clicks navigate by native URI.
 */
package com.eldedor.app.decor.page.tagresult.item

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil

import com.pelredex.eldedor.mirror.logger.info
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.otherwise
import com.eldedor.app.core.ext.requiredValue
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.core.recyclerview.CommonDiffCallback
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.page.main.home.binder.ImageInListDelegate
import com.eldedor.app.decor.page.main.home.binder.RecommendedArticleDelegate
import com.eldedor.app.decor.page.tagresult.viewbinder.TagArticleDelegate
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.inspiration.ArticleDataSource
import com.eldedor.app.model.inspiration.ImageDataSource
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.AuthorModel
import com.eldedor.app.model.inspiration.entity.CacheableImageModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel

import io.reactivex.Completable

class TagResultViewModel(private val tagIds: String, val isArticle: Boolean, private val tagType: Int, private val position: Int) : TGViewModel(),
        ImageInListDelegate, TagArticleDelegate, RecommendedArticleDelegate {

    /**
     * Requests ask for currentPage + 1 and the counter only moves on success, so a failed load
     * retries the same page; the first call asks for page 1 and then sets currentPage to 1.
     */
    private var currentPage = 0
    private val imageDataSource: ImageDataSource = ModelFactory.getImageDataSource()
    private val articleDataSource: ArticleDataSource = ModelFactory.getArticleDataSource()
    /**
     * Only one of imageList and articleList is ever filled, following isArticle.
     */
    val imageList: MutableLiveData<ArrayList<ImageInListModel>> = MutableLiveData()
    val articleList: MutableLiveData<ArrayList<ArticleInListModel>> = MutableLiveData()

    // Loads the next page and appends it to the current list
    fun fetchTagResult() {
        if (isArticle)
            articleDataSource.getArticleList(currentPage + 1, tagIds, 0, tagType).subscribe({ records ->
                currentPage += 1
                // Old items are copied into a fresh list before the new records are appended, so
                // the previous list object is left as it was; with 20 items held and 20 received
                // the new value holds 40, and on the first page (null value) only the records are
                // added.
                articleList.value = arrayListOf<ArticleInListModel>().apply {
                    articleList.value?.let {
                        addAll(it)
                    }
                    addAll(records)
                }
            }, {
                // On error the list and currentPage stay unchanged and only a toast with the
                // message is shown.
                showErrorMsg(it)
            }) addTo disposable
        else
            imageDataSource.getImageList(currentPage + 1, tagIds, true, from = CacheableImageModel.CACHE_PREFIX_TAG_RESULT).subscribe({ records ->
                currentPage += 1
                imageList.value = arrayListOf<ImageInListModel>().apply {
                    imageList.value?.let {
                        addAll(it)
                    }
                    addAll(records)
                }
            }, {
                showErrorMsg(it)
            }) addTo disposable
    }


    private fun showErrorMsg(error: Throwable) {
        toast(error.message)
    }

    override fun isArticleRead(id: Int): Boolean {
        return articleDataSource.getArticleReadStateById(id)
    }

    override fun clickArticle(article: ArticleInListModel) {
        navigate("native://ArticleDetail?id=${article.id}&id=${article.id}")
    }

    override fun clickImage(image: ImageInListModel) {
        // Uses the same cache prefix and tagIds that fetchTagResult passes to getImageList.
        val cacheId = imageDataSource.getImageCacheId(from = CacheableImageModel.CACHE_PREFIX_TAG_RESULT, tagIds = tagIds)
        navigate("native://ImageDetail?image_id=${image.id}&cache_id=$cacheId&tags=$tagIds")
    }

    fun getDiffCallback(oldModels: List<*>): DiffUtil.Callback {
        return if (isArticle) {
            // The isArticle switch matches the one in fetchTagResult, so the new side is always
            // the list that paging fills.
            CommonDiffCallback(oldModels, articleList.requiredValue)
        } else {
            CommonDiffCallback(oldModels, imageList.requiredValue)
        }
    }

    /**
     * Image results and articles with tagType 2 are not vertical.
     */
    val isVerticalList: Boolean get() = isArticle && !isProductArticle

    val isProductArticle: Boolean get() = tagType == 2

    override fun isUserLogin(): Boolean = ModelFactory.getProfileService().isUserLogin().otherwise {
        logout(Entry.ARTICLE_LIKE.sourceId)
    }

    /**
     * The list entry is replaced only after the like request completes, at the given position,
     * which must index into articleList. The element is set in place without reassigning the
     * LiveData value.
     */
    override fun onClickLikeArticle(article: ArticleInListModel, toLike: Boolean, position: Int): Completable{
       return  ModelFactory.getArticleDataSource().likeArticle(article.id, toLike).doOnComplete {
            val oldArticle = articleList.requiredValue[position]
            val newArticle = oldArticle.copyWithLike(toLike)
            // The log label depends on toLike and records the like counts before and after the
            // change.
            info(this@TagResultViewModel,"VM: ${if (toLike) "点赞" else "取消点赞"}, old: ${oldArticle.likeCount}, new: ${newArticle.likeCount}")
            articleList.requiredValue[position] = newArticle
        }
    }
    /**
     * Same flow as onClickLikeArticle, but against imageList.
     */
    override fun onClickLikeImage(image: ImageInListModel, toLike: Boolean, position: Int): Completable{
        return   ModelFactory.getImageDataSource().likeImage(image.id, toLike).doOnComplete {
            val oldImage = imageList.requiredValue[position]
            val newImage = oldImage.copyWithLike(toLike)
            info(this@TagResultViewModel, "VM: ${if (toLike) "点赞" else "取消点赞"}, old: ${oldImage.likeCount}, new: ${newImage.likeCount}")
            imageList.requiredValue[position] = newImage
        }
    }

    override fun onClickAuthor(author: AuthorModel) {
        navigate("native://AuthorDashboard?id=${author.id}")
    }

}
