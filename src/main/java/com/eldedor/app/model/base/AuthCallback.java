/*
 * Callback with a single hook, called when a request fails authentication.
 */
package com.eldedor.app.model.base;

public interface AuthCallback {
    void onAuthFailed();
}
