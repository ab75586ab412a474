/*
 * Decides which WebView navigations become native page jumps through mView.jumpTo and which load
 * normally. shouldUrlIntercept checks URLs in a fixed order: success pages, product detail pages,
 * order pages, then the map page. It returns true after a jump and false otherwise. setWareId
 * records the product already on screen so its own detail URL is not jumped to again, and only the
 * app scheme is intercepted.
 */
package com.eldedor.app.decor.bridge.base;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实现 WebView Presenter 公共基础
 */

public abstract class BridgePresenterImpl<V extends BridgeView> extends BasePresenter implements BridgePresenter {

    /**
     * Both detail patterns capture the digit run in group 1; group 2 holds only its last digit.
     */
    private static final Pattern PATTERN_WARE_DETAIL_OLD = Pattern.compile("://m\\.tugou\\.com/tuan/.*/groupon/product-((\\d)+)\\.ht"); // 老的拼团商品详情页面.
    private static final Pattern PATTERN_WARE_DETAIL_NEW = Pattern.compile("://m\\.tugou\\.com/pin/.*/ware/((\\d)+)"); // 新的拼团商品详情页面.
    private static final Pattern PATTERN_MAP = Pattern.compile("://.*\\.eldedor\\.com/help/map"); // 拼团活动页面 -> 地图

    protected final V mView;
    protected Matcher mUrlMatcher;
    private String mWareId; // 商品详情页面 id

    public BridgePresenterImpl(V view) {
        this.mView = view;
    }

    /**
     * 解析活动页面, 点击查看商品
     *
     * @see #PATTERN_WARE_DETAIL_NEW
     * @see #PATTERN_WARE_DETAIL_OLD
     * @see #matchPinWareDetail(String)
     */
    @Override
    public boolean shouldUrlIntercept(Uri uri, String url) {
        if (url.contains(".eldedor.com/success/success/") || url.startsWith("https://www.eldedor.com/citytogo/success/")
                || url.startsWith("https://m.eldedor.com/loan/jianbing") || url.contains("loan/success/") || url.contains("wzx/success/")) {
            mView.jumpTo(String.format("native://FromSuccess?from=%d", 2));
            return true;
        }
        String wareId = matchPinWareDetail(url);
        // A detail URL for the ware set through setWareId is not intercepted and falls through to
        // the order and map checks: with 100 set, a new-style URL ending ware/100 is checked
        // further, while ware/101 jumps.
        if (Empty.isNotEmpty(wareId) && !wareId.equals(this.mWareId)) {
            mView.jumpTo(String.format("native://PinWareDetail?ware_id=%s", wareId));
            return true;
        } else if (url.contains("m.eldedor.com/pin/order?") || url.contains("m.eldedor.com/pin/order/?")) {
            String orderId = uri.getQueryParameter("order_id");
            String groupId = uri.getQueryParameter("group_id");
            wareId = uri.getQueryParameter("ware_id");
            // Missing query parameters are formatted as the text null.
            mView.jumpTo(String.format("native://PinOrderConfirm?&ware_id=%s&group_id=%s&order_id=%s", wareId, groupId, orderId));
            return true;
        } else if (PATTERN_MAP.matcher(url).find()) {
            String latitude = uri.getQueryParameter("x");
            String longitude = uri.getQueryParameter("y");
            // The name is the last raw query segment, key included: for x=30.1&y=120.2&name=Park
            // the jump carries latitude 30.1, longitude 120.2 and name name=Park; an absent x or y
            // becomes 0, and a null query gives an empty name.
            String query = uri.getQuery();
            String[] split = query != null ? query.split("&") : new String[0];
            String name = "";
            if (Empty.isNotEmpty(split)) {
                name = split[split.length - 1];
            }
            mView.jumpTo(String.format("native://Map?latitude=%s&longitude=%s&name=%s",
                    Empty.isNotEmpty(latitude) ? latitude : "0",
                    Empty.isNotEmpty(longitude) ? longitude : "0",
                    name
            ));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 处理 Scheme
     */
    @Override
    public boolean shouldSchemeIntercept(String scheme) {
        return "app".equals(scheme);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {

    }

    public void setWareId(String pinWareId) {
        this.mWareId = pinWareId;
    }

    /**
     * 匹配拼团详情页面
     */
    @Nullable
    protected String matchPinWareDetail(String url) {
        // The old pattern is tried first; mUrlMatcher is left holding the last matcher tried, for
        // subclasses to read.
        mUrlMatcher = PATTERN_WARE_DETAIL_OLD.matcher(url); // 存在两套页面, 老的 '...ht' 新的 '...ware/100'.
        if (mUrlMatcher.find() && mUrlMatcher.groupCount() > 1) {
            return mUrlMatcher.group(1);
        }
        mUrlMatcher = PATTERN_WARE_DETAIL_NEW.matcher(url);
        if (mUrlMatcher.find() && mUrlMatcher.groupCount() > 1) {
            return mUrlMatcher.group(1);
        }
        return null;
    }
}
