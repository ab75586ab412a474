/*
 * Retrofit callback that reduces every HTTP outcome to onSuccess, onFailed or onAuthFailed, with
 * onNetError as an optional hook for connectivity failures. onResponse checks the parsed body in a
 * fixed order: no body, then a nonzero server error code, then missing data, and only then
 * success. onFailure maps transport exceptions to code 0xff with a network-busy or server-busy
 * message. The needCheckResponseNull flag is set once in the constructor and decides whether a
 * null data payload counts as failure.
 */
package com.eldedor.app.model.base;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.eldedor.app.model.base.api.ServerResponse;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 从服务器获取响应的 callback
 */

public abstract class ServerResponseCallback<S extends ServerResponse>
        implements Callback<S> {
    protected static final int
            ERROR_CODE_BUSY = 0x000000cb;
    protected static final String
            ERROR_SERVER_BUSY = "服务器繁忙",
            ERROR_NETWORK_BUSY = "网络繁忙";

    public static final boolean RESPONSE_DATA_NULLABLE = false;

    /**
     * When true, a response with error code 0 but null data goes to onFailed(4095,
     * ERROR_SERVER_BUSY) instead of onSuccess.
     */
    private boolean needCheckResponseNull;

    /**
     * The default constructor turns the data-null check on.
     */
    protected ServerResponseCallback() {
        this(true);
    }

    protected ServerResponseCallback(boolean needCheckResponseNull) {
        this.needCheckResponseNull = needCheckResponseNull;
    }

    @Override
    public void onResponse(@NonNull Call<S> call, @NonNull Response<S> response) {
        S s = response.body();
        // Retrofit gives no body for non-2xx statuses or unparsed responses, so the HTTP status
        // code and reason phrase are passed on instead.
        if (s == null) {
            onFailed(response.code(), response.message());
        } else if (s.getErrorCode() != 0) { // 服务器返回错误
            // Codes 8001 and 10000 go only to onAuthFailed, with no logging and no onFailed call.
            if (s.getErrorCode() == 8001
                    || s.getErrorCode() == 10000) { // token失效
                onAuthFailed();
            } else {
                Logger.e("URL: " + response.raw().request().url().toString() +
                        "\nResponseCode: " + response.code() +
                        "\nResponseMessage: " + response.message() +
                        "\nServerCode: " + s.getErrorCode() +
                        "\nServerMessage: " + s.getMessage());
                // 其他原因错误
                onFailed(s.getErrorCode(), s.getMessage());
            }
        } else if (needCheckResponseNull && s.getData() == null) {
            // 4095 is a fixed local code, so callers can tell a missing payload apart from a
            // server-reported error.
            onFailed(4095, ERROR_SERVER_BUSY);
        } else {
            // 正常成功
            onSuccess(s);
        }
    }

    @Override
    public void onFailure(@NonNull Call<S> call, @NonNull Throwable t) {
        Logger.e(t, t.getMessage());
        // Timeouts and unknown hosts first go to onNetError. Returning true ends handling here.
        // Returning false falls through, and because InterruptedIOException is an IOException,
        // these are then reported as network busy.
        if (t instanceof InterruptedIOException //超时异常
                || t instanceof UnknownHostException)  // 无网络异常
            if (onNetError()) return;
        if (t instanceof IOException)
            onFailed(0x000000ff, ERROR_NETWORK_BUSY); //网络繁忙
        else
            onFailed(0x000000ff, ERROR_SERVER_BUSY); //服务器繁忙
    }

    /*
     * 认证失败, 如token过期
     */
    public abstract void onAuthFailed();

    /*
     * 错误回调
     */
    public abstract void onFailed(int code, @NonNull String msg);

    /*
     * 无网络回调
     */
    public boolean onNetError() {
        // The default returns false, so onFailed still runs for connectivity errors.
        return false;
    }

    /*
     * 成功回调
     */
    public abstract void onSuccess(@NonNull S response);

}
