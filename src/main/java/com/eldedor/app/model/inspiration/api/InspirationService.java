/*
 * Declares the Retrofit HTTP endpoints for the picture ("/tuku") and article ("/article")
 * sections: detail pages, comment pages, comment likes, like/collect/forward counters, tag lists,
 * paged listings and author pages. Each method only describes a request; Retrofit builds the
 * implementation, and every body is parsed into a ServerResponse wrapper around the bean type.
 * Methods returning Single are for RxJava chains, while those returning Call must be executed or
 * enqueued by the caller. Several server paths are declared twice, once as a GET with @Query
 * values and once as a form POST with @Field values, so callers can pick either style.
 */
package com.eldedor.app.model.inspiration.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.inspiration.bean.AlterNumberBean;
import com.eldedor.app.model.inspiration.bean.ArticleBean;
import com.eldedor.app.model.inspiration.bean.ArticleDetailBean;
import com.eldedor.app.model.inspiration.bean.AuthorArticleBean;
import com.eldedor.app.model.inspiration.bean.AuthorProfileBean;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationLikeBean;
import com.eldedor.app.model.inspiration.bean.InspirationRecommendedPicture;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean;
import com.eldedor.app.model.inspiration.bean.PictureListBean;
import com.eldedor.app.model.inspiration.bean.SameLevelTagBean;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;
import com.eldedor.app.model.inspiration.bean.TagBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InspirationService {

    /**
     * GET variant of the picture detail request: all three values go into the URL query string,
     * and the Single emits one parsed response or an error once it is subscribed.
     */
    @GET("/tuku/detail/get-by-id")
    Single<ServerResponse<PictureDetailBean>> getPictureDetail(@Query("image_id") int imageId,
                                                               @Query("page") int page,
                                                               @Query("tag_id_str") String tagIdStr);

    /**
     * Form-encoded POST to the same path as getPictureDetail, sending the same three values in the
     * body; a Retrofit Call runs only once, so a retry needs clone().
     */
    @FormUrlEncoded
    @POST("/tuku/detail/get-by-id")
    Call<ServerResponse<PictureDetailBean>> getPictureById(@Field("image_id") int imageId,
                                                           @Field("page") int page,
                                                           @Field("tag_id_str") String tagIdStr);

    @FormUrlEncoded
    @POST("/article/detail/get-by-id")
    Single<ServerResponse<ArticleDetailBean>> getArticleById(@Field("article_id") int articleId);

    /**
     * Fetches a list of picture details for the carousel; order_type, page and tag_id_str pick
     * which pictures follow the given image.
     */
    @FormUrlEncoded
    @POST("/tuku/detail/carousel")
    Single<ServerResponse<List<SinglePictureDetailBean>>> getPictureDetailList(@Field("image_id") int ImageId,
                                                                               @Field("order_type") int orderType,
                                                                               @Field("page") int page,
                                                                               @Field("tag_id_str") String tagIdStr);

    @GET("/tuku/detail/match-image")
    Single<ServerResponse<List<InspirationRecommendedPicture>>> getRecommendedPicture(@Query("image_id") int imageId);

    /**
     * Comment page for a picture via GET; getPictureCommentById is the Call/POST form of the same
     * path and takes the same arguments.
     */
    @GET("/tuku/detail/get-comment-by-id")
    Single<ServerResponse<DetailCommentBean>> getPictureCommentByIdRx(@Query("picture_id") int pictureId,
                                                                      @Query("page") int page);

    @GET("/article/detail/get-comment-by-id")
    Single<ServerResponse<DetailCommentBean>> getArticleCommentByIdRx(@Query("article_id") int articleId,
                                                                      @Query("page") int page);

    /**
     * POST counterpart of getPictureCommentByIdRx, with picture_id and page in the form body
     * instead of the URL.
     */
    @FormUrlEncoded
    @POST("/tuku/detail/get-comment-by-id")
    Call<ServerResponse<DetailCommentBean>> getPictureCommentById(@Field("picture_id") int pictureId,
                                                                  @Field("page") int page);


    @FormUrlEncoded
    @POST("/article/detail/get-comment-by-id")
    Call<ServerResponse<DetailCommentBean>> getArticleCommentById(@Field("article_id") int articleId,
                                                                  @Field("page") int page);

    /**
     * processType is passed to the server unchanged; this interface gives no meaning to its
     * values.
     */
    @FormUrlEncoded
    @POST("/tuku/detail/save-comment-like-data")
    Single<ServerResponse<InspirationLikeBean>> likePictureComment(@Field("comment_id") int commentId,
                                                                   @Field("comment_process_type") int processType);

    @FormUrlEncoded
    @POST("/article/detail/save-comment-like-data")
    Single<ServerResponse<InspirationLikeBean>> likeArticleComment(@Field("comment_id") int commentId,
                                                                   @Field("comment_process_type") int processType);

    /**
     * The image id goes out under the "image_id" key even though the Java parameter is called
     * pictureId.
     */
    @FormUrlEncoded
    @POST("/tuku/detail/add-comment")
    Call<ServerResponse<InspirationCommentBean>> addPictureComment(@Field("image_id") int pictureId,
                                                                   @Field("comment") String content);

    @FormUrlEncoded
    @POST("/article/detail/add-comment")
    Call<ServerResponse<InspirationCommentBean>> addArticleComment(@Field("article_id") int articleId,
                                                                   @Field("comment") String content);

    /**
     * Sends all three counters in one request and parses the reply as AlterNumberBean;
     * collectPicture and likePicture post to this same path with a single counter each.
     */
    @FormUrlEncoded
    @POST("/tuku/detail/alter-number")
    Single<ServerResponse<AlterNumberBean>> alterPicture(@Field("image_id") int pictureId,
                                                         @Field("like_amount") int likeAmount,
                                                         @Field("collect_count") int collectCount,
                                                         @Field("forwarding_count") int forwardingCount);

    @FormUrlEncoded
    @POST("/article/detail/alter-number")
    Single<ServerResponse<AlterNumberBean>> alterArticle(@Field("article_id") int articleId,
                                                         @Field("like_amount") int likeAmount,
                                                         @Field("collect_count") int collectCount,
                                                         @Field("forwarding_count") int forwardingCount);

    /**
     * Posts only collect_count to the alter-number path; the raw ServerResponse type leaves the
     * reply's payload untyped, so callers can check status but get no AlterNumberBean.
     */
    @FormUrlEncoded
    @POST("/tuku/detail/alter-number")
    Single<ServerResponse> collectPicture(@Field("image_id") int imageId,
                                          @Field("collect_count") int alterNumber);

    @FormUrlEncoded
    @POST("/article/detail/alter-number")
    Single<ServerResponse> collectArticle(@Field("article_id") int articleId,
                                          @Field("collect_count") int alterNumber);

    /**
     * Same path as collectPicture but sends only like_amount.
     */
    @FormUrlEncoded
    @POST("/tuku/detail/alter-number")
    Single<ServerResponse> likePicture(@Field("image_id") int imageId,
                                       @Field("like_amount") int alterNumber);

    @FormUrlEncoded
    @POST("/article/detail/alter-number")
    Single<ServerResponse> likeArticle(@Field("article_id") int articleId,
                                       @Field("like_amount") int alterNumber);

    @POST("/tuku/index/getTagConfig")
    Call<ServerResponse<List<TagBean>>> getPictureTagConfig();

    /**
     * Overloaded with the GET getPictureList below; Java picks the overload from the argument
     * types, (int, String, int) here against (String, int, int, String) there, so the argument
     * order differs between them.
     */
    @FormUrlEncoded
    @POST("/tuku/index/getList")
    Call<ServerResponse<PictureListBean>> getPictureList(@Field("order_type") int orderType,
                                                         @Field("tag_id_str") String tagIdStr,
                                                         @Field("page") int page);

    /**
     * GET form of the picture list that also filters by author_id; tag id comes first and order
     * type second, the reverse of the POST overload.
     */
    @GET("/tuku/index/getList")
    Single<ServerResponse<PictureListBean>> getPictureList(@Query("tag_id_str") String tagId,
                                                           @Query("order_type") int orderType,
                                                           @Query("page") int page,
                                                           @Query("author_id") String authorId);

    @POST("/article/article-list/getTagConfig")
    Call<ServerResponse<List<TagBean>>> getArticleTagConfig();

    @POST("/article/article-list/getList")
    Call<ServerResponse<List<ArticleBean>>> getArticleList(@Query("order_type") int orderType,
                                                           @Query("tag_id_str") String tagIdStr,
                                                           @Query("page") int page);

    @POST("/tuku/index/querySameLevelTag")
    Call<ServerResponse<SameLevelTagBean>> getPictureSameLevelTags(@Query("tag_id") int tagId);

    @POST("/article/article-list/querySameLevelTag")
    Call<ServerResponse<SameLevelTagBean>> getArticleSameLevelTags(@Query("tag_id") int tagId);

    /**
     * The server's answer is passed through as a bare Integer; no meaning is attached to it here.
     */
    @POST("tuku/index/tagIsConfig")
    Call<ServerResponse<Integer>> judgePictureTagIsConfig(@Query("tag_id") int tagId);

    @POST("/article/article-list/tagIsConfig")
    Call<ServerResponse<Integer>> judgeArticleTagIsConfig(@Query("tag_id") int tagId);

    @GET("/article/author-display/get-info")
    Single<ServerResponse<AuthorProfileBean>> getAuthorProfile(@Query("author_id") int authorId);

    /**
     * Returns one page of the author's articles; page is sent unchanged.
     */
    @GET("/article/author-display/get-article-by-author")
    Single<ServerResponse<AuthorArticleBean>> getAuthorArticles(@Query("author_id") int authorId,
                                                                @Query("page")int page);

    /**
     * Sent as a GET with both values in the query string; attention_type is forwarded unchanged.
     */
    @GET("/article/author-display/save-attention-data")
    Single<ServerResponse<Boolean>> followAuthor(@Query("author_id") int authorId,
                                                 @Query("attention_type") int attention_type);

}
