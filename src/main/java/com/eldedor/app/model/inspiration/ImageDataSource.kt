/*
 * Declares the image side of the inspiration data layer: paged image lists from the server, plus
 * an in-memory image cache that list screens and detail screens share through string ids. Callers
 * build an id with getImageCacheId, read the list with getCachedImageListById and release it with
 * clearImageListCacheById. Observers registered here are told when a cached list grows. It also
 * covers image detail, tags, the flow popup and its delay, like, collect, download, share
 * reporting and a one-time gesture hint.
 */
package com.eldedor.app.model.inspiration

import com.eldedor.app.model.base.BaseInterface
import com.eldedor.app.model.inspiration.entity.CacheableImageModel
import com.eldedor.app.model.inspiration.entity.ImageDetailModel
import com.eldedor.app.model.inspiration.entity.ImageFlowPopupModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import com.eldedor.app.model.inspiration.entity.TagSection

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.ArrayList

interface ImageDataSource : BaseInterface {

    /**
     * 获取图片列表
     *
     * @see [tagIds] 图片 Tag 的 id 列表
     */
    fun getImageList(page: Int,
                     tagIds: String,
                     isFirstRequest: Boolean,
                     from: String? = null): Single<List<ImageInListModel>>

    /**
     * Hits the same endpoint as getImageList; needCache decides whether a non-empty page is
     * appended to the shared recommended cache.
     */
    fun getRecommendImageList(page: Int,
                              tagIds: String,
                              isFirstRequest: Boolean,
                              needCache: Boolean): Single<List<ImageInListModel>>

    /**
     * 获取图片缓存Id
     *
     * @param from, 设置跟上自定义id
     * @param tagIds, 设置推荐类型参数
     */
    fun getImageCacheId(from: String? = null, tagIds: String = ""): String

    /**
     * 获取上次缓存的图片列表
     */
    fun getCachedImageListById(cacheId: String): ArrayList<CacheableImageModel>?

    /**
     * 放入一个图片 Item，此方法会自动去重
     *
     * @param cacheableImageModel 图片 Item
     */
    fun putImageCache(cacheId: String, cacheableImageModel: CacheableImageModel)

    /**
     * Pair each successful getCachedImageListById call with one call here; the entry is removed
     * only once its reference count allows release.
     */
    fun clearImageListCacheById(cacheId: String)

    /**
     * 注册图片内容缓存变更监听器，在内存缓存变更时，会回调该监听器
     */
    fun addContentCacheUpdateObserver(observer: (cacheId: String, cachedImages: ArrayList<CacheableImageModel>) -> Unit)

    /**
     * 取消注册图片内容缓存变更监听器，如果不存在则不执行操作
     */
    fun removeContentCacheUpdateObserver(observer: (cacheId: String, cachedImages: ArrayList<CacheableImageModel>) -> Unit)

    /**
     * 获取图片详情信息
     *
     * @param id 图片id
     */
    fun getImageDetail(id: Int): Single<ImageDetailModel>

    /**
     * 图片标签
     */
    fun getImageTags(): Single<List<TagSection>>

    /**
     * 获取瀑布流弹窗数据
     */
    fun getImageFlowPopup(): Maybe<ImageFlowPopupModel>

    /**
     * 延迟弹窗时间
     */
    fun delayImageFlowPopup()

    /**
     * 点赞图片，[toLike]表示是否点赞
     */
    fun likeImage(id: Int, toLike: Boolean): Completable

    /**
     * 收藏图片，[toCollect]表示是否收藏
     */
    fun collectImage(id: Int, toCollect: Boolean): Completable

    /**
     * 下载[id]对应的[imageUrl]路径的图片，只支持网络图片
     */
    fun downloadImage(id: Int, imageUrl: String): Completable

    /**
     * 提交图片分享事件
     */
    fun shareImage(imageId: Int): Completable

    /**
     * 是否显示手势提示窗口
     */
    fun shouldShowGestureHint(position: Int): Boolean
}
