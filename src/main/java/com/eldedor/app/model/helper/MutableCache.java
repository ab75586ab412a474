/*
 * Holds one cached value under a millisecond timestamp id. update returns that id, and the caller
 * later passes it to isValid, which fails after invalidate or a newer update. Two updates within
 * the same millisecond share one id.
 */
package com.eldedor.app.model.helper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.annotations.CheckReturnValue;

/**
 * 把一旦缓存，就不可变的对象，转换为可变的类型，如果缓存过期，旧的内容就会被清除，意味着再被调用，需要重新读取
 * @param <T>
 */
public class MutableCache<T> {
    private long cacheId;
    private @Nullable
    T mCacheData;

    public MutableCache() {
        cacheId = -1;
    }

    @CheckReturnValue
    public long update(@NonNull T data) {
        final long id = System.currentTimeMillis();
        this.cacheId = id;
        this.mCacheData = data;
        return id;
    }

    public @Nullable
    T unpack() {
        return mCacheData;
    }

    public boolean isValid(long id) {
        return id == cacheId && mCacheData != null;
    }

    public void invalidate() {
        this.cacheId = -1;
        this.mCacheData = null;
    }
}
