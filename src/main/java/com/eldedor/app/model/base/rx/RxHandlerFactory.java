/*
 * Transformers that take connection-level failures out of the stream's error path and pass them to
 * a caller-supplied handler. The Single version catches InterruptedIOException,
 * UnknownHostException and ConnectException; the Completable version catches only the first two.
 * After the handler runs, the stream switches to never(), so subscribers receive no terminal event
 * and the handler is the only place the failure shows up. All other errors pass through unchanged.
 */
package com.eldedor.app.model.base.rx;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

public class RxHandlerFactory {

    public interface NetworkErrorHandler {
        /**
         * Called from inside onErrorResumeNext, on whatever thread delivered the error.
         */
        void handle(Throwable throwable);
    }

    public static <T> SingleTransformer<T, T> handleNetworkError(@NonNull final NetworkErrorHandler handler) {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(Throwable throwable) throws Exception {
                        if (throwable instanceof InterruptedIOException
                                || throwable instanceof UnknownHostException
                                || throwable instanceof ConnectException) {
                            handler.handle(throwable);
                            // never() emits nothing, so the downstream stays subscribed until it
                            // is disposed.
                            return Single.never();
                        }
                        // Other errors are passed on unchanged.
                        return Single.error(throwable);
                    }
                });
            }
        };
    }

    public static CompletableTransformer handleCompletableNetworkError(@NonNull final NetworkErrorHandler handler) {

        return new CompletableTransformer() {
            @Override
            public CompletableSource apply(Completable upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Throwable throwable) throws Exception {
                        if (throwable instanceof InterruptedIOException
                                || throwable instanceof UnknownHostException) {
                            handler.handle(throwable);
                            return Completable.never();
                        }
                        return Completable.error(throwable);
                    }
                });
            }
        };
    }

}
