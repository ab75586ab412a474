package com.eldedor.app.decor.page.helper;

import com.eldedor.app.model.base.AuthErrorSingleObserver;

/**
 * The pages' observer of a Single that may fail on an expired sign-in: onFailed with a message to
 * show, or onAuthExpired when the user must sign in again.
 */
public abstract class AuthSingleObserver<T> extends AuthErrorSingleObserver<T> {
}
