/*
 * Declares preload for implementers and nests callback contracts that combine failure reporting
 * with a code and message, auth failure, network errors and success.
 */
package com.eldedor.app.model.base;

import androidx.annotation.NonNull;

public interface BaseInterface {

    interface BaseCallback {
        void onFailed(int code, @NonNull String message);
    }

    interface NetErrorCallBack extends BaseCallback {
        boolean onNetError();
    }

    interface AuthCallback {
        void onAuthFailed();
    }

    interface BaseAuthCallback extends BaseCallback, AuthCallback {
    }

    /**
     * Declares its own onNetError rather than extending NetErrorCallBack, so it is not a
     * NetErrorCallBack.
     */
    interface NetErrorAuthCallBack extends BaseCallback, AuthCallback {
        boolean onNetError();
    }

    interface SimpleCallBack extends BaseCallback {
        void onSuccess();
    }

    interface SimpleAuthCallBack extends SimpleCallBack, AuthCallback {
    }

    void preload();
}
