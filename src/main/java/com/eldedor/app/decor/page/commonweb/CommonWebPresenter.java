/*
 * Decides what the web page loads and which URLs are diverted to native screens. It registers on
 * EventBus in its constructor and unregisters in destroyView. start loads the link with empty
 * native parameters and shows an optional "title" query value. shouldUrlIntercept runs an ordered
 * chain of substring, prefix and regex checks. The first match handles the URL and returns true;
 * when none match, the base class decides. A reservation-success event raises a stored count and
 * may ask the view for a notification prompt.
 */
package com.eldedor.app.decor.page.commonweb;

import android.net.Uri;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.eldedor.app.decor.page.commonweb.event.ReserveSucceedEvent;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.payresult.PayResultActivity;
import com.eldedor.app.model.ModelFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommonWebPresenter extends BridgePresenterImpl<CommonWebContract.View> implements CommonWebContract.Presenter {
    private static final Pattern PATTERN_WARE_LIST = Pattern.compile("://m\\.eldedor\\.com/pin/.*/wares");
    private static final Pattern PATTERN_OLD_HOUSE = Pattern.compile("://m\\.eldedor\\.com/.*/wzx/apply/");
    private static final Pattern PATTERN_SHARE = Pattern.compile("\\?app-share");
    /**
     * Group 1 captures the digits after "qingdan/", but the pattern is used only as a yes/no test.
     */
    private static final Pattern PATTERN_RECOMMEND_NEW = Pattern.compile("://m\\.tugou\\.com/pin/.*/qingdan/((\\d)+)");
    private final String mLinkUrl;

    public CommonWebPresenter(CommonWebContract.View view, String mLinkUrl) {
        super(view);
        this.mLinkUrl = mLinkUrl;

        // Registered as soon as it is built, so events can arrive before start runs.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void start(boolean updateView) {
        // An empty link shows an error message and returns before the page loads or any title is
        // set.
        if (Empty.isEmpty(mLinkUrl)) {
            mView.showMessage("加载的链接异常，请稍后再试");
            return;
        }

        if (updateView) {
            mView.showWebView(mLinkUrl, Collections.emptyMap());
            // For example, "...?title=Foo" puts "Foo" in the toolbar at once; in standalone mode
            // the fragment may later replace it with the page's own title.
            Uri uri = Uri.parse(mLinkUrl);
            String title = "";
            if (uri != null) {
                title = uri.getQueryParameter("title");
            }
            if (ValidateKit.assertNotEmpty(title)) {
                mView.showTitle(title);
            }
        }
    }

    @Override
    public boolean shouldUrlIntercept(Uri uri, String url) {
        // The checks are tried in order, so an earlier broad test takes precedence: any URL
        // containing "loan/success/" goes to the success screen before the regex patterns below
        // are tried.
        if (url.contains(".eldedor.com/success/success/")
                || url.startsWith("https://www.eldedor.com/citytogo/success/")
                || url.startsWith("https://m.eldedor.com/loan/jianbing")
                || url.contains("loan/success/")
                || url.contains("wzx/success/")) {
            mView.jumpTo("native://FromSuccess?from=2");
            return true;
        } else if (url.contains("app://grouponInfoShareClick=")) {
            // 跳转分享
            String decode = null;
            try {
                // The whole URL is decoded before it goes to the share popup, so escaped
                // characters in the share payload arrive readable.
                decode = URLDecoder.decode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mView.showSharePopupWithSource(decode, BridgeWebView.ShareSource.PIN_DETAIL);
            return true;
        } else if (url.contains("https://m.eldedor.com/pin/profile/refund/?is_app_return")) {
            mView.finishWebPage();
            return true;
        } else if (PATTERN_WARE_LIST.matcher(url).find()) {
            mView.jumpTo("app://13900");
            return true;
        } else {
            String wareId;
            // wareId is assigned inside the test. A non-empty result routes to the native ware
            // detail; an empty one falls through to the next checks.
            if (!Empty.isEmpty(wareId = matchPinWareDetail(url))) {
                mView.jumpTo("native://PinWareDetail?ware_id=" + wareId);
                return true;
            } else if (PATTERN_RECOMMEND_NEW.matcher(url).find()) {
                // The formatted URL is encoded so it fits as a single query value. One-argument
                // URLEncoder.encode uses the platform's default charset.
                mView.jumpTo("native://RecommendListDetail?url=" + URLEncoder.encode(Format.urlFormat(url, "装修必买清单")));
                return true;
            } else if (url.contains("m.eldedor.com/pin/group?app_group_share")) {
                //拼团-分享
                mView.showSharePopupWithSource(url, BridgeWebView.ShareSource.PIN_GROUP_DETAIL);
                return true;
            } else if (url.contains("m.eldedor.com/pin/order?")||url.contains("m.eldedor.com/pin/order/?")) {
                // Any missing parameter is formatted as the text "null". The web page is closed
                // after the jump, so back does not return to it.
                String orderId = uri.getQueryParameter("order_id");
                String groupId = uri.getQueryParameter("group_id");
                String orderWareId = uri.getQueryParameter("ware_id");
                mView.jumpTo(String.format("native://PinOrderConfirm?&ware_id=%s&group_id=%s&order_id=%s", orderWareId, groupId, orderId));
                mView.finishWebPage();
                return true;
            } else if (url.contains("m.eldedor.com/pin/order/paySuccess")) {//success
                // order_id must be a decimal integer; if it is missing or non-numeric,
                // Integer.valueOf throws.
                PayResultActivity.setOrderId(Integer.valueOf(uri.getQueryParameter("order_id")));
                mView.jumpTo("native://PayResult?pay_result=1&is_grading_auth=1");
                return true;
            } else if (PATTERN_OLD_HOUSE.matcher(url).find()) {
                // These defaults are kept when "type" is absent or unknown. For example, type
                // "卫生间翻新" gives name "申请卫生间翻新" and src "301103". The raw type is passed on as
                // item, and an absent type becomes "null".
                String name = "旧房翻新";
                String src = "300903";
                if ("厨房翻新".equals(uri.getQueryParameter("type"))) {
                    name = "申请厨房翻新";
                    src = "301003";
                } else if ("厨房翻新-案例".equals(uri.getQueryParameter("type"))) {
                    name = "申请厨房翻新";
                    src = "301002";
                } else if ("卫生间翻新-案例".equals(uri.getQueryParameter("type"))) {
                    name = "申请卫生间翻新";
                    src = "301102";
                } else if ("卫生间翻新".equals(uri.getQueryParameter("type"))) {
                    name = "申请卫生间翻新";
                    src = "301103";
                } else if ("墙面刷新-案例".equals(uri.getQueryParameter("type"))) {
                    name = "申请墙面刷新";
                    src = "301202";
                } else if ("墙面刷新".equals(uri.getQueryParameter("type"))) {
                    name = "申请墙面刷新";
                    src = "301203";
                } else if ("二手房翻新-案例".equals(uri.getQueryParameter("type"))) {
                    name = "申请二手房翻新";
                    src = "301302";
                } else if ("二手房翻新".equals(uri.getQueryParameter("type"))) {
                    name = "申请二手房翻新";
                    src = "301303";
                } else if ("翻新案例".equals(uri.getQueryParameter("type"))) {
                    name = "翻新案例";
                    src = "300903";
                }

                mView.jumpTo(String.format("native://FreeDesignApply?type=%s&title=%s&apply=立即申请&item=%s", src, name, uri.getQueryParameter("type")));
                return true;
            } else if (PATTERN_SHARE.matcher(url).find()) {
                mView.showSharePopupWithFlag(12100);
                return true;
            } else {
                // No rule matched, so the base class decides whether to intercept.
                return super.shouldUrlIntercept(uri, url);
            }
        }
    }

    @Subscribe
    public void onReserveSucceed(ReserveSucceedEvent event) {
        // The count is raised before the check, so the notification prompt decision sees the new
        // reservation.
        ModelFactory.getDesignDataSource().increaseReserveCount();
        if (ModelFactory.getHomeService().shouldAskNotificationPermission(2)) {
            mView.showEnableNotificationDialog();
        }
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // The isRegistered guard keeps a repeated destroyView from throwing, because EventBus
        // rejects unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
