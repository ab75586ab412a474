/*
 * Retrofit declaration of two GET endpoints under the jy/ path. getHomeConfig adds the page number
 * as a page query parameter, and both replies come wrapped in ServerResponse.
 */
package com.eldedor.app.model.jing.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.jing.bean.JingAttrListBean;
import com.eldedor.app.model.jing.bean.JingHomeBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface JingService {
    @GET("jy/GetAttr/")
    Call<ServerResponse<JingAttrListBean>> getJingAttr();
    @GET("jy/IndexNew/")
    Call<ServerResponse<JingHomeBean>> getHomeConfig(@Query("page") int page);
}
