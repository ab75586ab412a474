/*
 * Declares the collection operations: fetching collected articles, images and pin-site wares as
 * lists, plus state for a tip shown after collecting.
 */
package com.eldedor.app.model.collection

import com.eldedor.app.model.base.BaseInterface
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import com.eldedor.app.model.pin.bean.PinWareCollectionBean

import io.reactivex.Single

interface CollectionDataSource : BaseInterface {

    /**
     * 获取所有的收藏灵感
     */
    fun fetchArticleList(type: Int): Single<List<ArticleInListModel>>

    /**
     * 获取所有的收藏灵感
     */
    fun fetchImageList(): Single<List<ImageInListModel>>

    /**
     * 获取收藏的所有Pin站商品
     */
    fun getPinWareCollection(): Single<List<PinWareCollectionBean>>

    /**
     * In the shown repository, this stays true until updateLatestCollectionTime has been called
     * once.
     */
    fun shouldShowAfterCollectionTip(): Boolean

    fun updateLatestCollectionTime()
}
