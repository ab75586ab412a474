/*
 * Declares Retrofit HTTP endpoints for store data: filter configuration, a paged store list, store
 * introductions, comment tags, comment submission and listing, a repeat-comment check, and
 * collection status and adding. Each method returns a Call that does nothing until it is executed
 * or enqueued, and its body is parsed into ServerResponse with the given payload type. Some
 * endpoints send their arguments as URL query parameters, while those marked FormUrlEncoded send
 * them as form fields, which Field and FieldMap require.
 */
package com.eldedor.app.model.store.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.ju.bean.CollectionBean;
import com.eldedor.app.model.store.bean.BuildFilterBean;
import com.eldedor.app.model.store.bean.BuildStoreBean;
import com.eldedor.app.model.store.bean.IntroduceBean;
import com.eldedor.app.model.store.bean.ProprietorCommentWrapper;
import com.eldedor.app.model.store.bean.StoreCollectBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoreService {
    @POST("shang/material/material-list-config/")
    public Call<ServerResponse<List<BuildFilterBean>>>
    getBuildFilter();

    @POST("shang/material/introduce/")
    public Call<ServerResponse<IntroduceBean>> getBuildStoreDetail(@Query("city_id")int city_id, @Query("brander_id")int brander_id);

    /**
     * Retrofit leaves out any query parameter whose value is null, so category, public_praise and
     * screen can be skipped by passing null.
     */
    @POST("shang/material/material-list/")
    public Call<ServerResponse<List<BuildStoreBean>>> getBuildingStore(
            @Query("city_id") int city_id,
            @Query("page") int page,
            @Query("category") String category,
            @Query("public_praise") String public_praise,
            @Query("screen") String screen);

    @FormUrlEncoded
    @POST("shang/material/comment-config/")
    public Call<ServerResponse<List<String>>> getCommentTags(@Field ("provider_id")String provider_id);
    /**
     * Each map entry becomes a form field, and the images list repeats the "images" field once per
     * path.
     */
    @FormUrlEncoded
    @POST("shang/material/add-comment/")
    public Call<ServerResponse<List<String>>> commitStoreComment(
            @FieldMap Map<String, String> map,
            @Field("images") List<String> image_paths);

    @FormUrlEncoded
    @POST("material/CommentList/")
    public Call<ServerResponse<ProprietorCommentWrapper>>getProprietorCommentList(@Field("brander_id")int brand_id,@Field("user_id")int user_id);

    /**
     * Uses a raw ServerResponse, so the caller reads only the response envelope and gets no typed
     * payload.
     */
    @FormUrlEncoded
    @POST("shang/material/is-repeat-comment/")
    public Call<ServerResponse> isRepeatComment(@Field("brander_id")int brander_id,@Field("user_id") int user_id);

    @POST("shang/material/is-collection/")
    public Call<ServerResponse<StoreCollectBean>> isCollectedStore(@Query("brander_id")int brander_id);

    @POST("api/AddCollection/")
    public Call<ServerResponse<CollectionBean>> addCollection(@Query("brander_id")int brander_id);


}
