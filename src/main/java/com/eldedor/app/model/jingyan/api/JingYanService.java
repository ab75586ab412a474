/*
 * Declares the Retrofit endpoints for experience articles. They fetch an article's share info,
 * check and add its collection state, and list collected items. Each method returns a Call that
 * has not yet run, so the caller must enqueue or execute it and then unwrap the ServerResponse
 * payload. Every argument travels as a URL query parameter, even though all of these requests use
 * POST.
 */
package com.eldedor.app.model.jingyan.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.jingyan.bean.ArticleCollectionBean;
import com.eldedor.app.model.jingyan.bean.ArticleShareBean;
import com.eldedor.app.model.jingyan.bean.JingYanCollectionBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JingYanService {

    /**
     * 获取经验文章分享链接
     *
     * @param articleId 经验id
     * @return Call
     */
    @POST("jingyan/index/getArticleInfo")
    Call<ServerResponse<ArticleShareBean>> articleShare(@Query("id") String articleId);

    /**
     * 获取经验文章是否被收藏
     *
     * @param articleId 经验文章ID
     * @return Call
     */
    @POST("api/IsArticleCollection/")
    Call<ServerResponse<ArticleCollectionBean>> getArticleCollect(@Query("article_id") String articleId);

    /**
     * 添加 经验文章收藏
     *
     * @param articleId 经验文章ID
     * @return Call
     */
    @POST("api/AddCollection/")
    Call<ServerResponse<ArticleCollectionBean>> articleAddCollect(@Query("jingyan_id") String articleId);

    /**
     * 获取经验文章收藏列表
     *
     * @return Call
     */
    @POST("api/GetCollection/")
    Call<ServerResponse<ArrayList<JingYanCollectionBean>>> getJingYanCollection(@Query("type") String collectionType);


}
