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
}
