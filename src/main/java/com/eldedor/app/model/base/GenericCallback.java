package com.eldedor.app.model.base;

/**
 * Result of a call that yields data of type T.
 */
public interface GenericCallback<T> extends BaseInterface.NetErrorCallBack {

    void onSuccess(T data);

    /**
     * Returns false by default, so network errors fall through to onFailed.
     */
    @Override
    default boolean onNetError() {
        return false;
    }
}
