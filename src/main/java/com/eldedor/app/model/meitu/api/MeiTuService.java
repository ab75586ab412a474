/*
 * Declares the Retrofit endpoints for the picture section: an opening listing, further pages,
 * filtered single pictures, grouped cases with their option lists, adding and listing favorites,
 * and a share poster. Each method only builds a Call, and nothing is sent until the caller runs
 * execute or enqueue. Each response body is read into a ServerResponse whose payload is the bean
 * named in its type.
 */
package com.eldedor.app.model.meitu.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.ju.bean.CollectionBean;
import com.eldedor.app.model.meitu.bean.MeiTuCollectionBean;
import com.eldedor.app.model.meitu.bean.MeiTuGroupLContents;
import com.eldedor.app.model.meitu.bean.MeiTuGroupListBean;
import com.eldedor.app.model.meitu.bean.MeiTuListBean;
import com.eldedor.app.model.meitu.bean.MeiTuListMoreBean;
import com.eldedor.app.model.meitu.bean.MeiTuRecommendShareBean;
import com.eldedor.app.model.meitu.bean.PictureListBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MeiTuService {

    /**
     * Paths are relative, so they resolve against the base URL of the Retrofit instance that
     * builds this service. Each call is a POST, yet its arguments travel as URL query parameters
     * rather than in a body.
     */
    @POST("meitu/index")
    Call<ServerResponse<MeiTuListBean>> getMeiTuStartList();

    /**
     * page is a primitive, so it is always sent, 0 included. The reply reports its own page number
     * in MeiTuListMoreBean.
     */
    @POST("meitu/index/ajaxPicList")
    Call<ServerResponse<MeiTuListMoreBean>> getMeiTuMoreList(@Query("page") int page);

    /**
     * The four filter ids are Strings, so a null id is left out of the query, while page is always
     * sent.
     */
    @POST("meitu/get-picture-list/")
    Call<ServerResponse<ArrayList<PictureListBean>>> getMeiTuSingleList(@Query("space_id") String space_id,
                                                                        @Query("part_id") String part_id,
                                                                        @Query("style_id") String style_id,
                                                                        @Query("color_id") String color_id,
                                                                        @Query("page") int page);

    @POST("api/AddCollection/")
    Call<ServerResponse<CollectionBean>> getCollectMeiTuSingle(@Query("picture_id") String picture_id);

    @POST("api/GetCollection/")
    Call<ServerResponse<ArrayList<MeiTuCollectionBean>>> getCollectionList(@Query("type") String type);

    @POST("meitu/CaseAttr")
    Call<ServerResponse<MeiTuGroupLContents>> getMeiTuGroupContents();

    /**
     * Unlike getMeiTuSingleList, every filter here is an int, so each one always appears in the
     * query, 0 included.
     */
    @POST("meitu/CaseList")
    Call<ServerResponse<MeiTuGroupListBean>> getMeiTuGroupList(@Query("house_type_id") int house_type_id,
                                                               @Query("area_id") int area_id,
                                                               @Query("style_id") int style_id,
                                                               @Query("color_id") int color_id,
                                                               @Query("page") int page);

    @POST("home/today-recommend/createPoster")
    Call<ServerResponse<MeiTuRecommendShareBean>> getMeiTuRecommendShare(@Query("recommend_time") String recommend_time,
                                                                            @Query("img_id") int img_id);

}
