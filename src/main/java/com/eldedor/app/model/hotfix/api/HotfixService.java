/*
 * Retrofit endpoints for hot fixes: one streams a patch file from any absolute URL, the other
 * fetches the patch list wrapped in the server's response envelope.
 */
package com.eldedor.app.model.hotfix.api;

import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.hotfix.bean.TGPatchModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit HTTP 相关接口
 */

public interface HotfixService {

    @GET
    @Streaming
    Observable<ResponseBody> downloadPatch(@Url String url);

    @GET("/tgjzapp/hot-fix/get-patch-list")
    Single<ServerResponse<List<TGPatchModel>>> fetchPatchList();
}
