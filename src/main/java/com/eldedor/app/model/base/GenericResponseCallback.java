package com.eldedor.app.model.base;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.api.ServerResponse;

/**
 * A ServerResponseCallback that hands on only the response's data.
 */
public abstract class GenericResponseCallback<T> extends ServerResponseCallback<ServerResponse<T>> {

    @Override
    public final void onSuccess(@NonNull ServerResponse<T> response) {
        onSuccess(response.getData());
    }

    public abstract void onSuccess(T data);
}
