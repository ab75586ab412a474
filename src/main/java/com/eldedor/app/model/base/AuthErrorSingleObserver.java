/*
 * Turns an RxJava Single error into one of two abstract outcomes after logging it: onAuthExpired
 * for ExpiredException, or onFailed with a message for anything else. Subclasses may first take
 * over timeouts and unknown hosts by overriding onNetError.
 */
package com.eldedor.app.model.base;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.SingleObserver;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

public abstract class AuthErrorSingleObserver<T> implements SingleObserver<T> {
    protected static final String ERROR_NETWORK_BUSY = "网络繁忙";
    protected static final String ERROR_SERVER_BUSY = "服务器繁忙";

    public abstract void onAuthExpired();

    public abstract void onFailed(@NonNull String str);

    @Override // io.reactivex.SingleObserver
    public final void onError(Throwable e) {
        Logger.e(e, e.getMessage(), new Object[0]);
        // Subclasses may take over timeouts and unknown hosts via onNetError()
        if (((e instanceof InterruptedIOException) || (e instanceof UnknownHostException)) && onNetError()) {
            return;
        }
        // Checked before ExpiredException. Interrupted-IO and unknown-host errors that onNetError
        // declines also land here, since both are IOExceptions.
        if (e instanceof IOException) {
            onFailed(ERROR_NETWORK_BUSY);
        } else if (e instanceof ExpiredException) {
            onAuthExpired();
        } else {
            onFailed(e.getMessage() != null ? e.getMessage() : ERROR_SERVER_BUSY);
        }
    }

    public boolean onNetError() {
        return false;
    }
}
