/*
 * Declares the Retrofit endpoints for the decoration part of the app: collections, company lists
 * and details, company comments with image upload, free-design and quote requests, channel pages,
 * sharing text and loan installments. Retrofit builds the implementation, and each response body
 * is converted into a ServerResponse typed with the bean it carries. Methods returning Call send
 * nothing until the caller executes or enqueues the call. Single methods send on subscription and
 * need an RxJava call adapter on the Retrofit instance. Paths that start with a slash resolve from
 * the host root; the others resolve relative to the base URL.
 */
package com.eldedor.app.model.ju.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.decor.bean.DecorCompanyModel;
import com.eldedor.app.model.decor.bean.DecorEntryModel;
import com.eldedor.app.model.ju.bean.CollectionBean;
import com.eldedor.app.model.ju.bean.CommenDataBean;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;
import com.eldedor.app.model.ju.bean.DecorCaseModel;
import com.eldedor.app.model.ju.bean.DecorChannelBean;
import com.eldedor.app.model.ju.bean.DecorCompanyBean;
import com.eldedor.app.model.ju.bean.DesignChannelBean;
import com.eldedor.app.model.ju.bean.GetDecorQuoteCountBean;
import com.eldedor.app.model.ju.bean.GetDesignBean;
import com.eldedor.app.model.ju.bean.ShareBean;
import com.eldedor.app.model.ju.bean.UnitDesignBean;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface JuService {
    /**
     * The provider id travels as a URL query parameter, not in a body, even though the method is
     * POST.
     */
    @POST("api/AddCollection/")
    Call<ServerResponse<CollectionBean>> addCollection(@Query("provider_id") int id);

    /**
     * Map entries are appended to the URL, and the caller-built multipart body is sent as the
     * request body with its own boundary. A null key or value in the map makes Retrofit throw
     * before sending.
     */
    @POST("store/provider/add-comment/")
    Call<ServerResponse> addCompanyCommen(@QueryMap Map<String, String> stringParam, @Body MultipartBody file);

    /**
     * FormUrlEncoded sends the fields as a form body. A null String argument is left out of the
     * form, while the two int fields are always sent.
     */
    @FormUrlEncoded
    @POST("/ju/real-case/apply")
    Single<ServerResponse> applyCompany(@Field("name") String name,
                                        @Field("mobile") String mobile,
                                        @Field("entry_type") String type,
                                        @Field("utm_term") String termTerm,
                                        @Field("utm_source") String source,
                                        @Field("city_id") int cityId,
                                        @Field("is_send_message") int hasSendMsg);

    @POST("api/CancelCollection/")
    Call<ServerResponse> cancelCollection(@Query("collection_id") int id);

    /**
     * Unlike most endpoints here, city_id is taken as a String; a null cityId drops the parameter
     * from the URL.
     */
    @POST("provider/GetList/")
    Call<ServerResponse<List<DecorCompanyBean>>> getAllDecoCompany(@Query("city_id") String cityId, @Query("page") int page);

    @POST("/home/total-apply-number/")
    Call<ServerResponse<GetDecorQuoteCountBean>> getApplyPeopleCount();

    @POST("store/provider/comment/")
    Call<ServerResponse<CommenDataBean>> getCompanyCommenState(@Query("provider_id") String id);

    @POST("provider/Detail/")
    Call<ServerResponse<CompanyDetailBean>> getCompanyDetail(@Query("id") int id);

    @POST("ju/branch-index/query/")
    Call<ServerResponse<DecorChannelBean>> getDecorChannelList(@Query("city") String city);

    @GET("ju/provider/production")
    Single<ServerResponse<List<DecorCaseModel>>> getDecorCase();

    @GET("ju/index/entrance")
    Single<ServerResponse<DecorEntryModel>> getDecorEntry();

    /**
     * Sends fourteen query parameters. Retrofit leaves out any null argument, so callers can pass
     * null for fields the user did not fill in.
     */
    @POST("api/GetFreeDesign/")
    Call<ServerResponse<GetDesignBean>> getDesign(@Query("username") String userName,
                                                  @Query("mobile") String mobile,
                                                  @Query("province") String provinceId,
                                                  @Query("city") String cityId,
                                                  @Query("size") String houseArea,
                                                  @Query("house_type") String houseTypeId,
                                                  @Query("community") String street,
                                                  @Query("budget") String budgetId,
                                                  @Query("start_date") String renovatedDateId,
                                                  @Query("type") String sex,
                                                  @Query("extend") String style,
                                                  @Query("level") String decorLevel,
                                                  @Query("remark") String remark,
                                                  @Query("utm_term") String strategy);

    /**
     * Same endpoint as the overload above, with utm_term appended after the map entries. If the
     * map also holds utm_term, both copies are sent.
     */
    @POST("api/GetFreeDesign/")
    Call<ServerResponse<GetDesignBean>> getDesign(@QueryMap Map<String, String> params, @Query("utm_term") String strategy);

    @POST("/home/design-config/get-info")
    Single<ServerResponse<DesignChannelBean>> getDesignChannelInfo(@Query("city_id") int cityId, @Query("page") int page);

    @POST("api/GetForward/")
    Call<ServerResponse<ShareBean>> getForward(@Query("city_id") int cityId, @Query("flag") int flag);

    /**
     * The Long is written as its decimal string; a null totalPrice leaves half_price out of the
     * form.
     */
    @FormUrlEncoded
    @POST("/loan/installment/")
    Call<ServerResponse<Long>> getLoanInstallment(@Field("city_name") String cityName, @Field("half_price") Long totalPrice);

    @GET("/ju/provider/list")
    Single<ServerResponse<List<DecorCompanyModel>>> getProviderList(@Query("city_id") int cityId);

    @POST("ju/apply/get-detail/")
    Call<ServerResponse<UnitDesignBean>> getUnitDesign();

    @POST("store/provider/is-repeat-comment/")
    Call<ServerResponse> isRepeatComment(@Query("provider_id") String id);

    /**
     * Each Part in the list becomes one part of the request. Because the annotation names none,
     * every Part must carry its own Content-Disposition name.
     */
    @Multipart
    @POST("api/UploadImage/")
    Call<ServerResponse<List<String>>> uploadImage(@Part List<MultipartBody.Part> list);
}
