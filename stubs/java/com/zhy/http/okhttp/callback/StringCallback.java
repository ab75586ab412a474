/*
 * Stand-in for okhttputils (com.zhy.http.okhttp, 2.x API): not the real library; requests are
 * made with OkHttp 3.
 * A callback getting the response body as text. Callers override either the two-argument
 * onError/one-argument onResponse pair or the pair with the request id (which by default
 * hands on to the first pair).
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(call, e);
    }

    @Override
    public void onResponse(String response, int id) {
        onResponse(response);
    }

    public void onError(Call call, Exception e) {
    }

    public void onResponse(String response) {
    }
}
