/*
 * A LoadingInterceptor that takes any URI whose scheme is not one of the five the WebView handles
 * itself. It hands that URI to the system as an ACTION_VIEW intent so another app can open it.
 */
package com.norvonia.togo.widget.webView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 网页里 WebView 打不开的链接 (tel:, mailto:, 其他应用的协议) 交给系统去打开
 */
public class UnsupportedProtcolInterceptor implements LoadingInterceptor {

    private final Context context;

    public UnsupportedProtcolInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public boolean validate(Uri uri) {
        String scheme = uri.getScheme();
        // A link with no scheme stays with the WebView; tel: is taken, https is not.
        return scheme != null && !scheme.equals("http") && !scheme.equals("https")
                && !scheme.equals("file") && !scheme.equals("about") && !scheme.equals("javascript");
    }

    @Override
    public void exec(Uri uri) {
        try {
            // If no app handles the scheme, the exception is swallowed, and because validate
            // already returned true the WebView does not load it either.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // 没有能打开它的应用, 忽略这个链接
        }
    }
}
