package com.eldedor.app.model.base;

/**
 * A GenericCallback for calls that need a logged-in user.
 */
public interface GenericAuthCallback<T> extends GenericCallback<T>, BaseInterface.AuthCallback {
}
