/*
 * Retrofit description of the inspiration endpoints for images, articles, topics, tags, comments
 * and the recommended feed, each wrapped in ServerResponse and returned as an RxJava Single. GET
 * endpoints take query parameters. POST endpoints send form-encoded fields. The repository unwraps
 * these responses and adds caching and side effects on top.
 */
package com.eldedor.app.model.inspiration

import com.google.gson.JsonElement
import com.eldedor.app.model.base.api.ServerResponse
import com.eldedor.app.model.inspiration.bean.InspirationCommentBean
import com.eldedor.app.model.inspiration.bean.InspirationLikeBean
import com.eldedor.app.model.inspiration.entity.ArticleDetailModel
import com.eldedor.app.model.inspiration.entity.ArticleInListModel
import com.eldedor.app.model.inspiration.entity.ContentTypeModel
import com.eldedor.app.model.inspiration.entity.DecorTopicDetailModel
import com.eldedor.app.model.inspiration.entity.DecorTopicModel
import com.eldedor.app.model.inspiration.entity.ImageDetailModel
import com.eldedor.app.model.inspiration.entity.ImageFlowPopupModel
import com.eldedor.app.model.inspiration.entity.ImageInListModel
import com.eldedor.app.model.inspiration.entity.RecommendArticleJsonModel
import com.eldedor.app.model.inspiration.entity.TagSection

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InspirationApi {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the other paths here start from the host root.
     */
    @GET("tuku/detail/get-by-id-by-new")
    fun getImageDetail(@Query("image_id") imageId: Int): Single<ServerResponse<ImageDetailModel>>

    /**
     * Serves both the plain image list and the recommended image list; the repository sends
     * isFirstRequest as 1 or 0.
     */
    @GET("/tuku/index/get-list-by-new")
    fun getImageList(@Query("device_token") deviceToken: String,
                     @Query("page") page: Int,
                     @Query("tag_id_str") tagIds: String,
                     @Query("is_first_request") isFirstRequest: Int): Single<ServerResponse<List<ImageInListModel>>>

    /**
     * Returns raw JSON because one page mixes articles, images and topics; the repository parses
     * each element by its product_type field.
     */
    @GET("/tgjzapp/app-index/get-rand-list")
    fun getRecommendContent(@Query("is_first_request") isFirstRequest: Int,
                            @Query("page") page: Int): Single<ServerResponse<JsonElement>>

    /**
     * is_intersection is the only field the repository varies between its regular and experience
     * article lists, sending 1 and 0.
     */
    @GET("/article/article-list/get-list-by-new")
    fun getArticleList(@Query("page") page: Int,
                       @Query("tag_id_str") tagIds: String,
                       @Query("author_id") authorId: Int,
                       @Query("type") type: Int,
                       @Query("is_intersection") isIntersection: Int): Single<ServerResponse<List<ArticleInListModel>>>

    /**
     * 根据不同类型的内容，获取内容展示类型，比如图片为轮播图，或双图
     */
    @GET("/tgjzapp/app-index/get-tag-display-list")
    fun getTagContentTypeList(@Query("tag_id_str") tagIds: String): Single<ServerResponse<List<ContentTypeModel>>>

    /**
     * 设置装修攻略推荐标签
     */
    @GET("/tgjzapp/app-index/strategy-index")
    fun getStrategyList(@Query("last_update_time") lastUpdateTime: String,
                        @Query("tag_id_str") tagIds: String
    ): Single<ServerResponse<List<RecommendArticleJsonModel>>>

    @GET("/tgjzapp/special-topic/get-list")
    fun getTopicList(@Query("page") page: Int): Single<ServerResponse<List<DecorTopicModel>>>

    @GET("/tgjzapp/special-topic/get-info")
    fun getTopicDetail(@Query("id") id: Int): Single<ServerResponse<DecorTopicDetailModel>>

    @GET("/article/article-list/get-tag-config")
    fun getArticleTags(): Single<ServerResponse<List<TagSection>>>

    @GET("/article/detail/getInfoByNew")
    fun getArticleDetail(@Query("article_id") articleId: Int): Single<ServerResponse<ArticleDetailModel>>

    @FormUrlEncoded
    @POST("/article/detail/alter-number")
    fun alterArticleNumber(@FieldMap fieldMap: Map<String, @JvmSuppressWildcards Any>): Single<ServerResponse<Any>>

    /**
     * like_amount carries a signed change; the repository sends 1 to like and -1 to unlike.
     */
    @FormUrlEncoded
    @POST("/article/detail/alter-number")
    fun likeArticle(@Field("article_id") articleId: Int,
                    @Field("like_amount") likeAmount: Int): Single<ServerResponse<Any>>

    /**
     * collect_count is a signed change as well: 1 to collect, -1 to uncollect.
     */
    @FormUrlEncoded
    @POST("/article/detail/alter-number")
    fun collectArticle(@Field("article_id") articleId: Int,
                       @Field("collect_count") collectAmount: Int): Single<ServerResponse<Any>>

    /**
     * Posts the comment text as a form field; the response data is the created comment.
     */
    @FormUrlEncoded
    @POST("/article/detail/add-comment")
    fun commentArticle(@Field("article_id") articleId: Int,
                       @Field("comment") comment: String): Single<ServerResponse<InspirationCommentBean>>

    @GET("/tuku/index/get-tag-config")
    fun getImageTags(): Single<ServerResponse<List<TagSection>>>

    /**
     * Returned as a Single here; the repository filters it into a Maybe using the last stored
     * popup time.
     */
    @GET("/tuku/index/popup-windows ")
    fun getImageFlowPopup(): Single<ServerResponse<ImageFlowPopupModel>>

    /**
     * Image counterpart of alter-number. The repository puts image_id plus exactly one counter in
     * the map: like_amount, collect_count, download_count or forwarding_count.
     */
    @FormUrlEncoded
    @POST("/tuku/detail/alter-number")
    fun alterImageNumber(@FieldMap fieldMap: Map<String, @JvmSuppressWildcards Any>): Single<ServerResponse<Any>>

    /**
     * The repository sends comment_process_type as 1 to like a comment and -1 to unlike it.
     */
    @FormUrlEncoded
    @POST("/article/detail/save-comment-like-data")
    fun likeArticleComment(@Field("comment_id") commentId: Int,
                           @Field("comment_process_type") commentProcessType: Int): Single<ServerResponse<InspirationLikeBean>>
}
