/*
 * Retrofit declarations for the home module's HTTP endpoints, one method per request. @Query
 * values go in the URL, and @Field values are form-encoded into the body where @FormUrlEncoded is
 * present. Methods returning Call must be executed or enqueued by the caller. Methods returning
 * Single need an RxJava call adapter and send the request on subscription. Each reply is wrapped
 * in ServerResponse, either typed with a payload bean or raw where none is parsed.
 */
package com.eldedor.app.model.home.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.home.bean.CopyWriting;
import com.eldedor.app.model.home.bean.HomeConfigBean;
import com.eldedor.app.model.home.bean.HomePageConfigBean;
import com.eldedor.app.model.home.bean.HomePagePopupOrSplashBean;
import com.eldedor.app.model.home.bean.HomePopupBean;
import com.eldedor.app.model.home.bean.InspirationPageConfigBean;
import com.eldedor.app.model.home.bean.IsDisplayBean;
import com.eldedor.app.model.home.bean.NewUserPopupsModel;
import com.eldedor.app.model.home.bean.PersonalData;
import com.eldedor.app.model.home.bean.PinWaresBean;
import com.eldedor.app.model.home.bean.SplashOrPopupBean;
import com.eldedor.app.model.home.bean.TipBean;
import com.eldedor.app.model.home.bean.UpdateModel;
import com.eldedor.app.model.home.bean.daily.DailySpecialJsonModel;
import com.eldedor.app.model.home.bean.daily.DailySpecialModel;
import com.eldedor.app.model.home.bean.RecommendBean;
import com.eldedor.app.model.home.bean.follow.AuthorModel;
import com.eldedor.app.model.home.bean.follow.GetFollowPageModel;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeService {
    /**
     * branch is sent as a String and page as an int. The path has no leading slash, so it resolves
     * relative to the base URL's path.
     */
    @GET("home/index/")
    Call<ServerResponse<PinWaresBean>> getPinWares(@Query("branch") String branch, @Query("page") int pageNum);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, replacing any path in
     * the base URL.
     */
    @GET("/tgjzapp/app-index/get-list")
    Call<ServerResponse<HomePageConfigBean>> getHomePageConfig(@Query("branch") String branchName, @Query("city") String city);

    @GET("tgjzapp/app-index/get-index-config")
    Single<ServerResponse<HomeConfigBean>> fetchHomeIndex(@Query("branch_name") String branchName);

    /**
     * city_id is an int here, while getPopup and getSplashAndPopups send a city name instead.
     */
    @GET("/home/message/popup-window/get-popup-window")
    Call<ServerResponse<HomePopupBean>> getHomePopupWindow(@Query("city_id") int city);

    /**
     * Same path as getSplashAndPopups, but sent as a POST with city_name in a form body and parsed
     * as HomePagePopupOrSplashBean, not as a GET query.
     */
    @FormUrlEncoded
    @POST("tgjzapp/v341/get-user-popup-info/")
    Call<ServerResponse<List<HomePagePopupOrSplashBean>>> getPopup(@Field("city_name") String cityName);

    @GET("tgjzapp/v341/get-user-popup-info/")
    Single<ServerResponse<List<SplashOrPopupBean>>> getSplashAndPopups(@Query("city_name") String cityName);

    /**
     * Raw ServerResponse, so no payload bean is parsed. The path lacks the tgjzapp prefix that
     * popupDisplayed uses.
     */
    @GET("popup/add-open/")
    Call<ServerResponse> popupClicked(@Query("id") int id);

    @GET("tgjzapp/popup/add-arrive/")
    Call<ServerResponse> popupDisplayed(@Query("id") int id);

    /**
     * Raw ServerResponse with a relative path, unlike checkForUpdate's root-based path.
     */
    @GET("tgjzapp/version/is-update-version/")
    Single<ServerResponse> checkForForceUpdate();

    /**
     * A POST carrying the version code as a query value, not a body. The TipBean reply holds
     * version_data and article_data.
     */
    @POST("tgjzapp/version/get-info")
    Single<ServerResponse<TipBean>> checkVersionInfo(@Query("system_version") int versionCode);

    @GET("/tgjzapp/version/get-remind")
    Single<ServerResponse<UpdateModel>> checkForUpdate();

    @POST("/account/passport/is-display-button")
    Call<ServerResponse<IsDisplayBean>> isDisplayButton();

    @POST("home/config/")
    Call<ServerResponse<CopyWriting>> getMainCopyWriting();

    /**
     * Both values travel in the query string of a POST. isFirstRequest is an int.
     */
    @POST("/account/passport/add-fitment-test-notice")
    Single<ServerResponse> addDecorEvaluatingNotice(@Query("device_token") String token,
                                                    @Query("is_first") int isFirstRequest);

    /**
     * The whole content String is sent as a single query parameter.
     */
    @POST("/account/passport/upload-app-list")
    Call<ServerResponse> uploadAppList(@Query("content") String content);

    /**
     * The reply is read as the deprecated PersonalData bean.
     */
    @POST("/account/passport/is-display-decoration-info")
    Call<ServerResponse<PersonalData>> isDisplayDecorInfo();

    /**
     * stage_id is an int and style_ids a single String, both sent as query values.
     */
    @POST("/account/passport/save-decoration-info")
    Call<ServerResponse> uploadDecorationInfo(@Query("stage_id") int stageId,
                                              @Query("style_ids") String styleIds);

    /**
     * Shares its path and form fields with the next two methods. Only the Gson target type differs
     * between them.
     */
    @FormUrlEncoded
    @POST("/home/daily-special/query")
    Single<ServerResponse<DailySpecialModel>> getDailyRecommendedList(@Field("is_first_request") int isFirstRequest,
                                                                      @Field("device_token") String deviceToken);

    /**
     * Sends the same request as getDailyRecommendedList and reads the same reply as
     * DailySpecialJsonModel.
     */
    @FormUrlEncoded
    @POST("/home/daily-special/query")
    Single<ServerResponse<DailySpecialJsonModel>> getDailyRecommendedListJson(@Field("is_first_request") int isFirstRequest,
                                                                              @Field("device_token") String deviceToken);

    /**
     * Same endpoint as getDailyRecommendedList, read as the older recommended tab's list.
     */
    @FormUrlEncoded
    @POST("/home/daily-special/query")
    Single<ServerResponse<RecommendBean>> getRecommendedList(@Field("is_first_request") int isFirstRequest,
                                                             @Field("device_token") String deviceToken);

    /**
     * page is sent as a query value on a POST with no body.
     */
    @POST("/home/daily-special/get-author-list")
    Single<ServerResponse<List<AuthorModel>>> getAuthorList(@Query("page") int page);


    /**
     * Form keys come from the annotations, not the parameter names: name goes to utm_term, mobile
     * to utm_source and captcha to mobile. city is an int.
     */
    @FormUrlEncoded
    @POST("api/GetFreeDesign/")
    Single<ServerResponse> getDecorCompanyDesign(@Field("utm_term") String name,
                                                 @Field("utm_source") String mobile,
                                                 @Field("mobile") String captcha,
                                                 @Field("city") int city,
                                                 @Field("type") String type);

    /**
     * The first three fields map as in getDecorCompanyDesign. format goes to entry_type, and city
     * goes to branch_name as a String.
     */
    @FormUrlEncoded
    @POST("/home/design-config/design-apply")
    Single<ServerResponse> getDesignApply(@Field("utm_term") String name,
                                          @Field("utm_source") String mobile,
                                          @Field("mobile") String captcha,
                                          @Field("entry_type") String format,
                                          @Field("branch_name") String city);

    @FormUrlEncoded
    @POST("/home/daily-special/attention-query")
    Single<ServerResponse<GetFollowPageModel>> getFollowPageConfig(@Field("user_id") Integer userId,
                                                                   @Field("page") int page);

    @GET("/account/passport/pop-for-new-user")
    Single<ServerResponse<NewUserPopupsModel>> getNewUserPopups(@Query("device_token") String token);

    /**
     * A POST with no parameters or body.
     */
    @POST("/home/fitment-index/get-config")
    Single<ServerResponse<InspirationPageConfigBean>> getInspirationPageConfig();
}
