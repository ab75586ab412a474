/*
 * Response envelope that adds a generic data payload to SimpleServerResponse. The payload is null
 * when the server sends none.
 */
package com.eldedor.app.model.base.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 服务器响应的数据
 */

public class ServerResponse<T> extends SimpleServerResponse {

    private T data;

    @Nullable
    public T getData() {
        return data;
    }

    public void setData(@NonNull T data) {
        this.data = data;
    }

}
