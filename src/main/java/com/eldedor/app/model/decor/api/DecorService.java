/*
 * Declares the Retrofit endpoints for city and region lookup, feedback, picture filter attributes,
 * version checks and apply information, so each method only fixes the path, verb and where
 * parameters go. Methods returning Call do nothing until the caller executes or enqueues the call,
 * while Single methods send the request on subscription. Most replies arrive wrapped in
 * ServerResponse, but getRegions returns raw JSON.
 */
package com.eldedor.app.model.decor.api;

import com.google.gson.JsonElement;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.decor.bean.MeiTuFilterBean;
import com.eldedor.app.model.decor.bean.RegionBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DecorService {
    /**
     * 获取行政区域城市列表
     */
    @GET("tgjzapp/city/get-administration-city/")
    Call<ServerResponse<List<RegionBean>>> getRegion();

    /**
     * 获取所有开放的城市
     */
    @GET("tgjzapp/city/get-open-city-list/")
    Call<ServerResponse<List<BranchBean>>> getOpeningBranches();

    /**
     * Same endpoint as getOpeningBranches, exposed as a Single for RxJava callers.
     */
    @GET("tgjzapp/city/get-open-city-list/")
    Single<ServerResponse<List<BranchBean>>> getOpeningBranchesRx();

    /**
     * Although this is a POST, city and region travel as URL query parameters and the body stays
     * empty.
     */
    @POST("tgjzapp/app-index/get-city-by-position")
    Single<ServerResponse<BranchBean>> getBranchByLocation(@Query("city") String city, @Query("region") String region);


    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than below the
     * base URL's path.
     */
    @POST("/tgjzapp/feed-back/add-feed-back")
    @FormUrlEncoded
    Single<ServerResponse> feedback(@Field("user_id") int userId,
                                    @Field("feed_type") int feedType,
                                    @Field("content") String content,
                                    @Field("image_url") String imageUrl,
                                    @Field("contact") String contact,
                                    @Field("device_info") String deviceInfo);

    /**
     * MeiTu接口
     */
    @GET("meitu/get-picture-attr/")
    Call<ServerResponse<MeiTuFilterBean>> getMeiTuFilter();

    //版本更新检查接口
    @GET("tgjzapp/version/is-update-version")
    Call<ServerResponse> checkCurrentVersionAvailability(@Query("app_os") String os, @Query("app_version") String version);

    @POST("api/UpdateApplyInformation/")
    Call<ServerResponse> updateApplyInformation(@Query("mobile") String mobile,
                                                @Query("community") String community,
                                                @Query("housetype") String housetype,
                                                @Query("area") String area,
                                                @Query("budget") String budget);

    /**
     * The caller passes the whole URL, which replaces the base URL, and gets back the JSON tree
     * unparsed.
     */
    @GET
    Single<JsonElement> getRegions(@Url String url);


}
