/*
 * Retrofit declaration of the collection endpoints. Every call is a POST whose parameters travel
 * as URL query parameters rather than in a body. Most methods return a Retrofit Call that
 * CollectionLogic enqueues. cancelCollect returns an RxJava Single instead.
 */
package com.eldedor.app.model.collection.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.collection.bean.CollectionCategoryBean;
import com.eldedor.app.model.collection.bean.CollectionListBean;
import com.eldedor.app.model.collection.bean.CommonCollectionBean;
import com.eldedor.app.model.collection.bean.RecommendListBean;
import com.eldedor.app.model.ju.bean.CollectionBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 业务逻辑相关的Service函数
 */

public interface CollectionService {
    @POST("profile/collection/collection/collection-list/")
    Call<ServerResponse<ArrayList<CollectionListBean>>> getCollectionSummary();

    /**
     * Shares its path with cancelCollect below; only the return type differs.
     */
    @POST("api/CancelCollection/")
    Call<ServerResponse> deleteCollectionItem(@Query("collection_id") int collection_id);

    @POST("api/AddCollection/")
    Call<ServerResponse<CollectionBean>> getCollectRecommendDetail(@Query("qingdan_id") int qingdan_id);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL; the other paths here are relative.
     */
    @POST("/profile/collection/collection/new-collection-list/")
    Call<ServerResponse<CollectionListBean>> getNewCollectionSummary();

    @POST("profile/collection/collection/old-collection-list/")
    Call<ServerResponse<List<CollectionCategoryBean>>> getOldCollection();

    /**
     * Shares its path with getRecommendList; the type query value decides which kind of collection
     * the server returns.
     */
    @POST("api/GetCollection/")
    Call<ServerResponse<List<CommonCollectionBean>>> getCommonCollection(@Query("type") String type);

    @POST("api/CancelCollection/")
    Single<ServerResponse> cancelCollect(@Query("collection_id") int collection_id);

    /**
     * The user's collected recommend lists (必买清单), collected by qingdan_id.
     */
    @POST("api/GetCollection/")
    Call<ServerResponse<List<RecommendListBean>>> getRecommendList(@Query("type") String type);
}
