package com.eldedor.app.decor.page.helper.presenter;

import android.net.Uri;

import com.eldedor.app.decor.util.ImageURLFormat;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
     * The items joined by the separator: ["a", "b"] with ";" gives "a;b".
     */
    public static String array2string(List<String> items, String separator) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) out.append(separator);
            out.append(items.get(i));
        }
        return out.toString();
    }

    /**
     * An image address as the image loader takes it (see ImageURLFormat).
     */
    public static String formatImageUrl(String url) {
        return ImageURLFormat.formatImageUrl(url);
    }

    /**
     * A time in milliseconds, given as text, as a date like "2024-05-10"; text that is not a
     * number gives "".
     */
    public static String timeFormat(String millis) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
