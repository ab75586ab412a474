/*
 * Retrofit endpoints for a user's collected items, each returning a single wrapped server
 * response. Images and articles share one GET path and differ only in the fixed product_type
 * value. Pin-site wares come from a POST.
 */
package com.eldedor.app.model.collection

import com.eldedor.app.model.base.api.ServerResponse
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import com.eldedor.app.model.pin.bean.PinWareCollectionBean

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime; CollectionRepository creates its instance from
 * mRetrofit.
 */
interface CollectionApi {

    /**
     * 获取收藏的灵感图片
     */
    @GET("/home/user-collection/get-user-collect?product_type=2")
    fun fetchCollectionImageList(): Single<ServerResponse<List<ImageInListModel>>>

    /**
     * 获取收藏的灵感文章
     */
    @GET("/home/user-collection/get-user-collect?product_type=1")
    fun fetchCollectionArticleList(@Query("type") type: Int): Single<ServerResponse<List<ArticleInListModel>>>

    /**
     * 收藏的Pin站商品
     */
    @POST("api/GetCollection?type=pin")
    fun getPinWareCollection(): Single<ServerResponse<List<PinWareCollectionBean>>>

}
