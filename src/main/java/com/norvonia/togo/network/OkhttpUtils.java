/*
 * Builds form-encoded POST calls to a full url, sharing one OkHttpClient held by a lazily created
 * singleton. The returned Call is not sent; the caller executes or enqueues it.
 */
package com.norvonia.togo.network;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 旧页面直接发的表单请求: 一个共用的 OkHttpClient
 */
public class OkhttpUtils {
    private static volatile OkhttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public static OkhttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkhttpUtils.class) {
                if (instance == null) {
                    instance = new OkhttpUtils();
                }
            }
        }
        return instance;
    }

    /** A POST of the map as a form to url, not yet sent. */
    public Call getStringDate(String url, Map<String, Object> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // String.valueOf turns each value into text: 12 becomes "12", and a null value becomes
            // the text "null".
            body.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return client.newCall(new Request.Builder().url(url).post(body.build()).build());
    }
}
