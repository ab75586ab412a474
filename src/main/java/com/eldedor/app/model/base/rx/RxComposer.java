/*
 * RxJava 2 transformers shared by network and database calls. composeSingle and composeCompletable
 * subscribe on the io scheduler and deliver on the main thread. handleHttpResponse unwraps a
 * ServerResponse into its data, turns error codes into exceptions, retries once on timeout
 * IOExceptions and rewrites network-unavailable failures into a RuntimeException with a
 * user-facing message. handleNullableResponse runs the same code checks but emits the whole
 * envelope and leaves errors as they are. Connectivity is read from ConnectivityManager through
 * BaseLogic's context.
 */
package com.eldedor.app.model.base.rx;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ExpiredException;
import com.eldedor.app.model.base.ServerResponseException;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.helper.Empty;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.text.StringsKt;

public class RxComposer {
    public static final int NOT_CHECK_NULL = 2;
    public static final int CHECK_NULL = 1;

    /**
     * Lint limits checkNullable arguments to CHECK_NULL or NOT_CHECK_NULL. Source retention means
     * nothing is checked at runtime.
     */
    @IntDef({CHECK_NULL, NOT_CHECK_NULL})
    @Retention(RetentionPolicy.SOURCE)
    @interface CheckNullable {
    }

    public static <T> SingleTransformer<T, T> composeSingle() {
        // The connectivity check runs when the downstream subscribes. If it throws, RxJava
        // disposes the upstream and delivers NetworkUnavailableException as the error.
        return single -> single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(RxComposer::disposeIfNetworkUnavailable);
    }

    public static CompletableTransformer composeCompletable() {
        // This has no pre-subscribe connectivity check. Instead, network-unavailable errors are
        // rewritten after the fact.
        return completable -> completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Completable.error(handleNetworkUnavailableError(throwable)));
    }

    public static <T> SingleTransformer<ServerResponse<T>, T> handleHttpResponse() {
        // Uses CHECK_NULL by default.
        return handleHttpResponse(CHECK_NULL);
    }

    /**
     * 处理泛型类型 T 的网络响应, 相应结果是 ServerResponse 格式
     */
    public static <T> SingleTransformer<ServerResponse<T>, T> handleHttpResponse(
            @CheckNullable int checkNullable) {
        return single -> single
                .flatMap(response -> {
                    // An expired session is sent to the global RxJavaPlugins error handler as well
                    // as to this stream, using the shared ExpiredException.INSTANCE.
                    if (response.getErrorCode() == 8001) {
                        RxJavaPlugins.onError(ExpiredException.INSTANCE);
                        return Single.error(ExpiredException.INSTANCE);
                    } else if (response.getErrorCode() != 0) {
                        return Single.error(new ServerResponseException(response.getErrorCode(), response.getMessage()));
                    } else if (response.getData() == null) {
                        // A null data field becomes an error rather than an emission.
                        return Single.error(new Exception("Data is null"));
                    }
                    return Single.just(response.getData());
                }).doOnError(temp -> Logger.e(temp, "Response"))
                .retry(1, e -> {
                    if (e instanceof IOException) {
                        Logger.e(e, "请求超时, 正在重新请求...");
                        if (Empty.isNotEmpty(e.getMessage())) {
                            return e.getMessage().contains("timeout");
                        }
                    }
                    return false;
                })
                .onErrorResumeNext(throwable -> Single.error(handleNetworkUnavailableError(throwable)));
    }


    /**
     * Wraps matching failures and keeps the original as the cause. All other throwables are
     * returned as they are.
     */
    private static Throwable handleNetworkUnavailableError(Throwable throwable) {
        return isNetworkUnavailableException(throwable)
                ? new RuntimeException("暂无网络连接，请检查您的网络", throwable)
                : throwable;
    }

    /**
     * The message test is case-insensitive, unlike the retry check. For example, "Read Timeout"
     * counts as network-unavailable here but would not trigger a retry.
     */
    private static boolean isNetworkUnavailableException(Throwable throwable) {
        return throwable instanceof UnknownHostException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof NetworkUnavailableException
                || (throwable.getMessage() != null && StringsKt.contains(throwable.getMessage(), "timeout", true));
    }

    /**
     * Works on the raw ServerResponse type. It applies the same error-code checks, emits the
     * envelope even when data is null, and does not rewrite network errors.
     */
    public static SingleTransformer<ServerResponse, ServerResponse> handleNullableResponse() {
        return single -> single
                .flatMap(response -> {
                    if (response.getErrorCode() == 8001) {
                        RxJavaPlugins.onError(ExpiredException.INSTANCE);
                        return Single.error(ExpiredException.INSTANCE);
                    } else if (response.getErrorCode() != 0) {
                        return Single.error(new ServerResponseException(response.getErrorCode(), response.getMessage()));
                    }
                    return Single.just(response);
                }).doOnError(temp -> Logger.e(temp, "Response"))
                .retry(1, e -> {
                    if (e instanceof IOException) {
                        Logger.e(e, "请求超时, 正在重新请求...");
                        if (Empty.isNotEmpty(e.getMessage())) {
                            return e.getMessage().contains("timeout");
                        }
                    }
                    return false;
                });
    }

    public static <T> SingleTransformer<List<T>, List<T>> handleDatabaseResponse(
            @CheckNullable int checkNullable) {
        return single -> single.flatMap(response -> {
            // Only a null list combined with CHECK_NULL becomes an error. An empty list passes
            // through.
            if (response == null && checkNullable == CHECK_NULL) {
                return Single.error(new Exception("null"));
            }
            return Single.just(response);
        });
    }

    private static void disposeIfNetworkUnavailable(Disposable disposable) {
        // Throwing from the doOnSubscribe consumer is how the subscription fails. An
        // already-disposed subscription is left alone.
        if (!isNetworkAvailable() && !disposable.isDisposed()) {
            throw new NetworkUnavailableException();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private static boolean isNetworkAvailable() {
        // If no ConnectivityManager is available, the network is treated as available so requests
        // are not blocked.
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(BaseLogic.getContext(), ConnectivityManager.class);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // The active network must exist and be both available and connected.
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        }
        return true;
    }

    /**
     * A private type, so that isNetworkUnavailableException can recognise failures raised by the
     * pre-subscribe check.
     */
    private static class NetworkUnavailableException extends RuntimeException {
        NetworkUnavailableException() {
            super("暂无网络连接，请检查您的网络");
        }
    }

}
