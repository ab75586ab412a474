package com.eldedor.app.model.base;

import androidx.annotation.NonNull;

/**
 * A cached model whose fields can be changed in place; cacheId changes with every update, so a
 * holder can tell a stale copy.
 */
public interface MutableCache {

    long cacheId();

    void update(@NonNull String key, @NonNull Object value);
}
