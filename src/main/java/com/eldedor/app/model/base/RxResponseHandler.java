/*
 * Unwraps ServerResponse envelopes inside Single chains. Each public factory returns a transformer
 * for compose() that flatMaps a response into its data or into an error. The two factories differ
 * only in how a null payload is treated, and both delegate to one private builder.
 */
package com.eldedor.app.model.base;

import android.support.annotation.Nullable;

import com.eldedor.app.model.base.api.ServerResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

/**
 * 解析服务端返回的数据，当 errorCode 不为0或者系统错误时统一抛出 ServerException
 */
public class RxResponseHandler {

    /**
     * These flags select how null data is handled in the private builder. Any value other than
     * CHECK_NULL counts as not checking.
     */
    private static final int CHECK_NULL = 1;
    private static final int NOT_CHECK_NULL = 0;

    /**
     * 检查并剥去返回数据的壳，如果为null则返回异常
     */
    public static <T> SingleTransformer<ServerResponse<T>, T> handleHttpResponse() {
        return handleHttpResponse(CHECK_NULL, null);
    }

    /**
     * 检查并剥去返回数据的壳，如果为null则返回为空的对象
     */
    public static <T> SingleTransformer<ServerResponse<T>, T> handleNullableHttpResponse(DefaultValueConstructor<T> defaultValueConstructor) {
        return handleHttpResponse(NOT_CHECK_NULL, defaultValueConstructor);
    }

    /**
     * 检查并剥去返回数据的壳
     *
     * @param shouldCheckNull         是否检查数据为空，如果为空则抛出异常
     * @param defaultValueConstructor 当不check为空的时候，如果数据为null那么返回默认值
     * @param <T>                     业务 API 数据
     * @return 剥去外壳后的业务数据
     */
    private static <T> SingleTransformer<ServerResponse<T>, T> handleHttpResponse(
            final int shouldCheckNull,
            @Nullable final DefaultValueConstructor<T> defaultValueConstructor) {
        return new SingleTransformer<ServerResponse<T>, T>() {
            @Override
            public SingleSource<T> apply(Single<ServerResponse<T>> upstream) {
                return upstream.flatMap(new Function<ServerResponse<T>, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(ServerResponse<T> serverResponse)
                            throws Exception {
                        // The error code is checked first, so a response with errorCode 3 and
                        // non-null data still fails, with a ServerException carrying code 3 and
                        // the response message.
                        if (serverResponse.getErrorCode() != 0) {
                            return Single.error(
                                    new ServerException(serverResponse.getErrorCode(), serverResponse.getMessage()));
                        } else if (serverResponse.getData() == null) {
                            // A default is emitted only when null checking is off and a
                            // constructor was given. So handleNullableHttpResponse(null) still
                            // fails on null data, with code 65535.
                            if (shouldCheckNull != CHECK_NULL && defaultValueConstructor != null) {
                                return Single.just(defaultValueConstructor.generate());
                            } else {
                                return Single.error(new ServerException(
                                        65535,
                                        "Data is null"));
                            }
                        }
                        return Single.just(serverResponse.getData());
                    }
                });
            }
        };
    }

    /**
     * Supplies the value emitted in place of null data. generate is called once for each null
     * response, at the moment that response is handled.
     */
    public interface DefaultValueConstructor<T> {
        T generate();
    }

    /**
     * Carries the server error code alongside the message, and subscribers read it with getCode.
     * Because it extends IllegalStateException, it is unchecked.
     */
    public static class ServerException extends IllegalStateException {

        private int mCode;

        /**
         * With no arguments the code defaults to -1, and the single-code constructor then sets an
         * empty message.
         */
        public ServerException() {
            this(-1);
        }

        public ServerException(int code) {
            this(code, "");
        }

        public ServerException(int code, String message) {
            super(message);
            mCode = code;
        }

        public ServerException(int code, String message, Throwable cause) {
            super(message, cause);
            mCode = code;
        }

        public ServerException(int code, Throwable cause) {
            super(cause);
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }
}
