/*
 * Declares the Retrofit endpoints for real cases, and every one of them is a POST. Most send their
 * arguments as URL query parameters, while getRealCaseInfo sends form-encoded body fields. Each
 * returns a ServerResponse Call, which RealCaseLogic enqueues.
 */
package com.eldedor.app.model.realcase.api;

import com.eldedor.app.model.realcase.bean.RealCaseCollectionBean;

import java.util.ArrayList;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.ju.bean.CollectionBean;
import com.eldedor.app.model.realcase.bean.RealCaseDetailBean;
import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;
import com.eldedor.app.model.realcase.bean.RealCaseListBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RealCaseService {

    /**
     * 获取案例列表
     */
    @POST("store/realcase/v341/get-real-case-list/")
    Call<ServerResponse<List<RealCaseListBean>>> getRealCaseList(@Query("house_type") String houseType, @Query("style") String style, @Query("page") int page);

    @POST("provider/GetProviderRealCase/")
    Call<ServerResponse<RealCaseDetailBean>> getRealCaseDetail(@Query("id") String caseId);

    @FormUrlEncoded
    @POST("store/realcase/info")
    Call<ServerResponse<RealCaseInfoBean>> getRealCaseInfo(@Field("city_short") String cityShort, @Field("realcase_id") String realCaseId);

    @POST("api/AddCollection/")
    Call<ServerResponse<CollectionBean>> collectRealCase(@Query("realcase_id") String id);

    /**
     * Takes the collection id that collectRealCase returned, not the case id.
     */
    @POST("api/CancelCollection/")
    Call<ServerResponse> cancelCollectRealCase(@Query("collection_id") String id);

    /**
     * The user's collected real cases; type names the collection kind.
     */
    @POST("api/GetCollection/")
    Call<ServerResponse<ArrayList<RealCaseCollectionBean>>> getRealCaseCollection(@Query("type") String type);
}
