/*
 * Holds the state of an image-detail pager: it looks up a cached image list by cacheId, finds
 * where the chosen image sits in it, and exposes the list, widget visibility and a one-shot dialog
 * signal as LiveData. As the user pages near the end, fetchImageList appends the next page from a
 * source chosen by cacheId, and requestState keeps fetches from overlapping. Home caches instead
 * post an event and get their list back through a cache observer, which is registered in init and
 * removed in onCleared.
 */
package com.eldedor.app.decor.page.imagedetail

import androidx.collection.ArraySet
import androidx.lifecycle.MutableLiveData

import com.pelredex.eldedor.mirror.logger.debug
import com.pelredex.eldedor.mirror.logger.error
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.ext.exclude
import com.eldedor.app.core.ext.getRequiredValue
import com.eldedor.app.core.foundation.RequestState
import com.eldedor.app.core.foundation.SingleLiveEvent
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.decor.page.helper.GIO
import com.eldedor.app.decor.page.imagedetail.event.FetchImageListEvent
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.ext.postEvent
import com.eldedor.app.model.inspiration.ImageDataSource
import com.eldedor.app.model.inspiration.entity.CacheableImageModel

import io.reactivex.Single

class ImagePagerViewModel(private val cacheId: String, private val initialImageId: Int, private var page: Int, private val tagIds: String?) : TGViewModel() {

    private val imageDataSource = ModelFactory.getImageDataSource()

    val widgetsVisibility = MutableLiveData<Boolean>()

    val imageList = MutableLiveData<List<CacheableImageModel>>()

    private var imageViewedPosition = ArraySet<Int>()

    val dialogSignal = SingleLiveEvent<Int>()

    val initialPosition: Int

    private var updateObserver: ((String, ArrayList<CacheableImageModel>) -> Unit)? = null

    init {
        // 通过 initialImageId 获取列表中位置
        val imageList = imageDataSource.getCachedImageListById(cacheId) ?: arrayListOf()
        // initialPosition is -1 when no cached image has initialImageId.
        initialPosition = imageList.indexOfFirst { it.id == initialImageId }

        // 初始位置为 0 时预先记入浏览计数
        if (initialPosition == 0) {
            // This makes the opening image count toward the ten-page threshold in imageScrollTo.
            imageViewedPosition.add(0)
        }

        val _imageList =
            if (cacheId == CacheableImageModel.CACHE_RECOMMENDED || cacheId == CacheableImageModel.CACHE_SPLASH_OR_POPUP) {
                // Recommended and splash lists start with only the chosen image, and the next page
                // is requested at once so that more pages get appended after it.
                fetchImageList()
                arrayListOf(imageList[initialPosition])
            } else {
                imageList
            }
        this.imageList.value = _imageList

        if (cacheId.contains(CacheableImageModel.CACHE_PREFIX_HOME)) {
            // On every cache update the whole list is replaced from the cache, and requestState is
            // set to Success, which ends the Fetching state set before the home event is posted.
            updateObserver = { _, _ ->
                this.imageList.value = imageDataSource.getCachedImageListById(cacheId)
                requestState.value = RequestState.Success
            }
            imageDataSource.addContentCacheUpdateObserver(updateObserver!!)
        }
    }

    /** 获取 id 对应的图片信息 */
    fun getImageDetailById(imageId: Int): CacheableImageModel {
        // Searches the current LiveData list, so images appended by fetches are found too, and it
        // throws if the id is absent.
        return imageList.getRequiredValue().firstOrNull { it.id == imageId }
            ?: throw RuntimeException("找不到对应 id 的 ImageInListModel.")
    }

    /** 点击图片 */
    fun onTouchImage() {
        // A value of null compares unequal to false, so the first tap on an unset value sets it to
        // false; after that, each tap flips it.
        widgetsVisibility.value = widgetsVisibility.value == false
    }

    /** 页面改变 */
    fun imageScrollTo(position: Int) {
        if (shouldPreloadImage(position)) {
            fetchImageList()
        }

        // 记录 position 的浏览计数, 以判断弹图片预留 dialog 的时机
        imageViewedPosition.add(position)
        // ArraySet stores each position once, so revisited pages do not count; the check fires
        // only when the tenth distinct page is added, and once the set grows past ten it never
        // fires again.
        if (imageViewedPosition.size == 10) {
            val disposable = ModelFactory.getDesignDataSource().shouldShowImageReserveDialog()
                .subscribe({
                    GIO.trackAndShow(GIO.EVENT_TOUCHOFF_POP_UP_SHOW, mutableMapOf("label" to "美图-翻页"))
                    dialogSignal.call()
                }, { })
            disposable.addTo(this.disposable)
        }
    }

    /** 请求图片列表 */
    private fun fetchImageList() {
        requestState.value = RequestState.Fetching
        // page advances only on success, so after a failure the next fetch asks for the same page
        // again; null tagIds are sent as an empty string.
        val imageListSource = getImageListSource(page + 1, tagIds ?: "", false, false)
        imageListSource.subscribe(
            {
                page++
                requestState.value = RequestState.Success
                // The new items are added to a copy of the current list, so observers receive a
                // new list object.
                imageList.value = imageList.getRequiredValue().toMutableList().apply {
                    addAll(it)
                }
                debugToast("加载 ${it.size} 条新数据")
                debug("加载成功")
            },
            {
                this.error(it)
                requestState.value = RequestState.Failed("获取图片失败")
            }).addTo(disposable)
    }

    private fun getImageListSource(page: Int, tagIds: String, resetPollVersion: Boolean, saveCache: Boolean): Single<out List<CacheableImageModel>> {
        // The author prefix is tested first. For home caches the returned Single.never() never
        // emits, so requestState stays Fetching until the cache observer from init sets Success.
        return when {
            cacheId.contains(CacheableImageModel.CACHE_PREFIX_AUTHOR) -> {
                ModelFactory.getDesignDataSource().getAuthorImageList(getAuthorId(), page)
            }
            cacheId == CacheableImageModel.CACHE_RECOMMENDED -> {
                imageDataSource.getRecommendImageList(page, tagIds, resetPollVersion, saveCache)
            }
            cacheId.contains(CacheableImageModel.CACHE_PREFIX_HOME) -> {
                FetchImageListEvent(cacheId).postEvent()
                Single.never()
            }
            else -> {
                imageDataSource.getImageList(page, tagIds, resetPollVersion, cacheId)
            }
        }
    }

    private fun getAuthorId(): Int {
        // 跳过 cacheId 开头 7 个字符的作者前缀
        return cacheId.substring(7).toInt()
    }

    private fun shouldPreloadImage(position: Int): Boolean {
        // With 20 images, positions 17 to 19 pass this test, because the threshold is 20 - 4 = 16.
        return position > (imageList.getRequiredValue().size - 4)
                && requestState.value !is RequestState.Fetching
                && canInfinityScroll()
    }

    /**
     * Collection caches never page further, and article caches are also subject to the exclude
     * check.
     */
    private fun canInfinityScroll() =
        cacheId != CacheableImageModel.CACHE_COLLECTION
                && cacheId.exclude(CacheableImageModel.CACHE_PREFIX_ARTICLE)


    override fun onCleared() {
        // Only home caches registered an observer in init.
        updateObserver?.let {
            imageDataSource.removeContentCacheUpdateObserver(it)
        }
        super.onCleared()
    }

}
