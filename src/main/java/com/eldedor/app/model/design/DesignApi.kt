/*
 * Declares the Retrofit endpoints for design, style survey, author and reservation data. Each
 * returns an RxJava Single that wraps the server's ServerResponse envelope. Retrofit generates the
 * implementation, and no request is sent until the Single is subscribed. Every path starts with a
 * slash, so it resolves against the host root of the base URL and not against any base path. The
 * POST methods send form-encoded fields, and the GET methods send their arguments as query
 * parameters.
 */
package com.eldedor.app.model.design

import com.eldedor.app.model.base.api.ServerResponse
import com.eldedor.app.model.design.entity.AttentionListModel
import com.eldedor.app.model.design.entity.AuthorArticleModel
import com.eldedor.app.model.design.entity.AuthorDetailModel
import com.eldedor.app.model.design.entity.AuthorImageModel
import com.eldedor.app.model.design.entity.DesignModel
import com.eldedor.app.model.design.entity.ReserveModel
import com.eldedor.app.model.design.entity.SurveyImageModel
import com.eldedor.app.model.design.entity.SurveyResultModel
import com.eldedor.app.model.design.entity.UserReserveInfoModel

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DesignApi {
    @GET("/home/daily-special/get-attention-list-by-user")
    fun getAttentionList(): Single<ServerResponse<List<AttentionListModel>>>

    @GET("/tgjzapp/style-test/imageList")
    fun getSurveyImages(): Single<ServerResponse<List<SurveyImageModel>>>

    @FormUrlEncoded
    @POST("/tgjzapp/style-test/test-result")
    fun submitStyleSurvey(
        @Field("mobile") mobile: String,
        @Field("test_result") likedSurveyImages: String
    ): Single<ServerResponse<SurveyResultModel>>

    /**
     * The city name is sent as the query key city.
     */
    @GET("/tgjzapp/design-detail/get-list")
    fun getDesignInfo(
        @Query("city") cityName: String
    ): Single<ServerResponse<DesignModel>>

    /**
     * The same style-test path family as submitStyleSurvey, but this call sends mobile with entry
     * and utm_ fields and reuses SurveyResultModel as its payload type.
     */
    @FormUrlEncoded
    @POST("/tgjzapp/style-test/apply")
    fun reserveStyleSurvey(
        @Field("mobile") mobile: String,
        @Field("entry_type") entryType: String,
        @Field("utm_term") term: String,
        @Field("utm_source") source: String
    ): Single<ServerResponse<SurveyResultModel>>

    /**
     * page is passed through as given; no page size is sent, so the server decides it.
     */
    @GET("/tuku/index/get-list-by-author-by-new")
    fun getAuthorImageList(
        @Query("author_id") authorId: Int,
        @Query("page") page: Int
    ): Single<ServerResponse<List<AuthorImageModel>>>

    /**
     * cityName is sent under the key branch_name, not under city as in getDesignInfo.
     */
    @GET("/home/author-display/get-info")
    fun getAuthorDetail(
        @Query("author_id") authorId: Int,
        @Query("branch_name") cityName: String
    ): Single<ServerResponse<AuthorDetailModel>>

    /**
     * attention_type is a raw Int, so the caller chooses the value that means follow or unfollow.
     */
    @FormUrlEncoded
    @POST("/article/author-display/save-attention-data")
    fun followAuthor(
        @Field("author_id") authorId: Int,
        @Field("attention_type") action: Int
    ): Single<ServerResponse<Boolean>>

    @GET("/home/author-display/get-article-by-author")
    fun getAuthorArticleList(
        @Query("type_name") type: String,
        @Query("author_id") authorId: Int,
        @Query("page") page: Int
    ): Single<ServerResponse<List<AuthorArticleModel>>>

    /**
     * The trailing slash is part of the path and is sent exactly as written.
     */
    @GET("/jia/order/get-user-order-by-mobile/")
    fun getReserveList(
        @Query("mobile") mobile: String
    ): Single<ServerResponse<List<ReserveModel>>>

    @GET("/ju/apply/is-apply")
    fun getUserReserveState(
        @Query("mobile") mobile: String
    ): Single<ServerResponse<UserReserveInfoModel>>

    /**
     * The payload is typed Any, so only the envelope is read; success has to be judged from
     * ServerResponse itself.
     */
    @FormUrlEncoded
    @POST("/home/design-config/design-apply")
    fun reserveDesign(
        @Field("mobile") mobile: String,
        @Field("entry_type") entryType: String,
        @Field("utm_term") utmTerm: String,
        @Field("utm_source") utmSource: String,
        @Field("branch_name") branchName: String
    ): Single<ServerResponse<Any>>
}
