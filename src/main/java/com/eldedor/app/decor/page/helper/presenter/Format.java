package com.eldedor.app.decor.page.helper.presenter;

import android.net.Uri;

import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.bean.UserBean;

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
     * An experience article's link made fit to travel as one query parameter of a native route;
     * null becomes "".
     */
    public static String formatJyUrl(String url) {
        return url == null ? "" : Uri.encode(url);
    }

    /**
     * A time in milliseconds as a date like "2024-05-10", the form collection lists show.
     */
    public static String timeFormat(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(millis));
    }

    /**
     * The number without trailing zeros: 12.0 gives "12", 12.50 gives "12.5".
     */
    public static String floatToString(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * The link parsed for opening; null becomes an empty link, which has no scheme.
     */
    public static Uri urlNIKFormat(String url) {
        return Uri.parse(url == null ? "" : url);
    }

    /**
     * A builder of the link with the logged-in user's id and login token (tg_user_id, skey) the
     * web page reads; without a login the link is left as it is.
     */
    public static Uri.Builder formatUserParamsUri(String url) {
        Uri.Builder builder = urlNIKFormat(url).buildUpon();
        UserBean userBean = ModelFactory.getProfileService().getLoginUserBean();
        if (userBean != null) {
            builder.appendQueryParameter("tg_user_id", String.valueOf(userBean.getUserId()))
                    .appendQueryParameter("skey", userBean.getToken());
        }
        return builder;
    }

    /**
     * The pick-code page of an order: its web link with the user's parameters and the page title.
     */
    public static String formatOrderPickCodeUrl(String url) {
        return formatUserParamsUri(url).appendQueryParameter("title", "取货码").build().toString();
    }

    /**
     * Money as an order's rows show it: 1999.0 gives "¥1999", 12.5 gives "¥12.5".
     */
    public static String moneyFormat(float money) {
        return "¥" + floatToString(money);
    }

    /**
     * Money with two decimals and thousands separators: 1234.5 gives "1,234.50".
     */
    public static String moneyDecimalFormat(float money) {
        return new java.text.DecimalFormat("#,##0.00").format(money);
    }

    /**
     * The strings joined by the separator: ["a", "b"] with ";" gives "a;b". Null gives "".
     */
    public static String array2string(java.util.List<String> list, String separator) {
        if (list == null) return "";
        return android.text.TextUtils.join(separator, list);
    }

    /**
     * The strings joined by the separator, as array2string: ["a", "b"] with "\n" gives "a\nb".
     */
    public static String join(java.util.List<String> list, String separator) {
        return array2string(list, separator);
    }

    /**
     * The file path behind a content or file URI, or null when none is found.
     */
    public static String getRealFilePath(android.content.Context context, Uri uri) {
        if (uri == null) return null;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        try (android.database.Cursor cursor = context.getContentResolver().query(uri,
                new String[]{android.provider.MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /**
     * A relative image path made absolute against the server's address; absolute links as given.
     */
    public static String formatImageUrl(String url) {
        return com.eldedor.app.model.helper.Formatter.formatImageUrl(url);
    }

    /**
     * The number text cut to at most intLength digits before the point and decimalLength after:
     * "1234567.891" with 6 and 2 gives "123456.89".
     */
    public static String formatNumberStr(String text, int intLength, int decimalLength) {
        int point = text.indexOf('.');
        String integer = point < 0 ? text : text.substring(0, point);
        if (integer.length() > intLength) integer = integer.substring(0, intLength);
        if (point < 0) return integer;
        String decimal = text.substring(point + 1);
        if (decimal.length() > decimalLength) decimal = decimal.substring(0, decimalLength);
        return integer + "." + decimal;
    }

    /**
     * A time in milliseconds, given as text, as a date like "2024-05-10"; text that is not a
     * number gives "".
     */
    public static String timeFormat(String millis) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The last day a comment can be edited: its time of posting, in seconds given as text, plus
     * 30 days, as a date like "2024-06-09". Empty or non-number text gives "".
     */
    public static String getDeadline(String addTime) {
        try {
            return timeFormat((Long.parseLong(addTime) + 30L * 24 * 60 * 60) * 1000);
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
