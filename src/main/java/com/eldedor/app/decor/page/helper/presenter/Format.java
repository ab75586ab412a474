package com.eldedor.app.decor.page.helper.presenter;

import android.net.Uri;

import java.math.BigDecimal;

/**
 * Formatting of values pages pass on, here the web links they open and prices.
 */
public final class Format {
    private Format() {
    }

    /**
     * The link as given; null becomes "".
     */
    public static String urlFormat(String url) {
        return urlFormat(url, null);
    }

    /**
     * The link with the page title as its "title" query parameter, which the web page shows in
     * its toolbar. An empty title adds nothing.
     */
    public static String urlFormat(String url, String title) {
        if (url == null) return "";
        if (Empty.isEmpty(title)) return url;
        return url + (url.contains("?") ? "&" : "?") + "title=" + Uri.encode(title);
    }

    /**
     * The number without trailing zeros: 12.0 gives "12", 12.50 gives "12.5".
     */
    public static String floatToString(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * A relative image path made absolute against the server's address; absolute links as given.
     */
    public static String formatImageUrl(String url) {
        return com.eldedor.app.model.helper.Formatter.formatImageUrl(url);
    }
}
