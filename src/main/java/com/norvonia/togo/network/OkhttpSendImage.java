/*
 * Builds, without sending, the requests for account records: a plain GET for an image, and a
 * multipart form POST that adds or edits a record with its pictures. Both record methods go
 * through post, and differ only in the path appended to HttpMethods.getBaseUrl(). One lazily
 * created instance holds a single OkHttpClient that every returned Call shares. Callers must
 * execute or enqueue each Call themselves, and an OkHttp Call can run only once.
 */
package com.norvonia.togo.network;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 记账本的请求: 下载账目的图片, 新记一笔或修改一笔 (表单加图片), 尚未发出
 */
public class OkhttpSendImage {
    /**
     * volatile makes the double-checked locking in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile OkhttpSendImage instance;
    private final OkHttpClient client = new OkHttpClient();

    public static OkhttpSendImage getInstance() {
        if (instance == null) {
            synchronized (OkhttpSendImage.class) {
                if (instance == null) {
                    instance = new OkhttpSendImage();
                }
            }
        }
        return instance;
    }

    /**
     * Plain GET to the url exactly as given; unlike post, no base url is put in front.
     */
    public Call getImage(String url) {
        return client.newCall(new Request.Builder().url(url).build());
    }

    /** 新记一笔 */
    public Call sendImage(Context context, Map<String, String> params, List<File> images) {
        return post("account/AddAccount/", params, images);
    }

    /** 修改一笔 (params 带 account_id) */
    public Call sendImageFile(Context context, Map<String, String> params, List<File> images) {
        return post("account/EditAccount/", params, images);
    }

    private Call post(String path, Map<String, String> params, List<File> images) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Each param becomes one text field, and a null value is sent as an empty string.
            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (File image : images) {
            // Every file is a separate part under the same field name images[], keeping its own
            // file name and typed as JPEG whatever its real format.
            body.addFormDataPart("images[]", image.getName(), RequestBody.create(MediaType.parse("image/jpeg"), image));
        }
        // With an empty list, an empty text field named images is still sent, so the form has an
        // images field even with no pictures.
        if (images.isEmpty()) {
            body.addFormDataPart("images", "");
        }
        return client.newCall(new Request.Builder().url(HttpMethods.getBaseUrl() + path).post(body.build()).build());
    }
}
