package com.norvonia.togo.widget.webView;

import android.net.Uri;

/**
 * Declares a check on a URI and an action to run on a URI.
 */
public interface LoadingInterceptor {
    void exec(Uri uri);

    boolean validate(Uri uri);
}
