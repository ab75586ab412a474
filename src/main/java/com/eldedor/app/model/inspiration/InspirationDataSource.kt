/*
 * Declares the mixed recommended feed, comment liking and the per-tag content display types, all
 * as RxJava results.
 */
package com.eldedor.app.model.inspiration

import com.eldedor.app.model.base.BaseInterface
import com.eldedor.app.model.inspiration.entity.ContentTypeModel

import io.reactivex.Completable
import io.reactivex.Single

interface InspirationDataSource : BaseInterface {

    /**
     * The list holds article, image and topic models typed as Any, in the server's order.
     */
    fun getRecommendedContent(isFirstRequest: Boolean, page: Int): Single<List<Any>>

    fun likeComment(commentId: Int, toLike: Boolean): Completable

    /**
     * 根据不同类型的内容，获取内容展示类型，比如图片为轮播图，或双图
     */
    fun getTagContentTypeList(tagIds: String): Single<List<ContentTypeModel>>
}
