/*
 * Shows a remote page for a chosen category inside a WebView, strips site chrome by injecting
 * jQuery snippets, and fits a native toolbar and bottom bar around it. Callers go through
 * startActivity, which stores category, title, URL and other values in static fields; onCreate,
 * initView, the web clients and the button handlers read those fields later. Link taps pass
 * through matchUrl, which either opens a native screen or loads the link and tracks navigation
 * depth in page. Page callbacks and JavaScript calls change views through the main-thread handler,
 * and chat unread state is kept in shared preferences and shown as the red point.
 */
package com.norvonia.togo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.NetUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.ShareUtils;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.TogoWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WebViewHomeActivity extends AppCompatActivity implements SharePopupWindow.OnPopupClickListener, XNSDKListener {

    /**
     * Message code that reveals the WebView. It matches the Integer.MIN_VALUE case in handler and
     * is posted three seconds after loading starts.
     */
    public static final int SHOW_WEB = Integer.MIN_VALUE;
    private static final String TAG = WebViewHomeActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.activity_webView)
    TogoWebView webView;
    @Bind(R.id.ac_webView_img)
    ImageView imgLoading;
    @Bind(R.id.common_bottom_tv_right)
    TextView tvBottomRight;
    @Bind(R.id.bottom)
    View viewBottom;
    @Bind(R.id.common_bottom_view_red_point)
    View viewRedPoint;

    @BindDrawable(R.drawable.ic_share_real)
    Drawable drawShareLarge;
    @BindDrawable(R.drawable.ic_loading_fail)
    Drawable drawLoadFail;

    /**
     * Scroll threshold in dp for showing the bottom bar. initData sets it to -1, and initView then
     * sets it per category.
     */
    private int buttonTop;

    /**
     * These fields are static so startActivity can fill them before an instance exists. Every
     * instance shares them, and onPageStarted overwrites strType while the user browses.
     */
    private static String strTitle;
    private static String strUrl;
    private static String strApplyName;
    private static String strType;
    private static String strImgUrl;
    private static String StrCategory;
    /**
     * Set while the page reports an open form through openWindow. While it is set, onBackPressed
     * closes the form instead of navigating.
     */
    private static boolean isOpen;
    /**
     * Navigation depth inside the WebView. matchUrl adds one for each loaded link and goBack
     * removes one, and the new value is also posted as a handler message code.
     */
    private int page = 0;

    /**
     * Created on the main thread, so messages posted from JavaScript bridge calls make their view
     * changes on the UI thread. Codes 0 and 1 come from page: returning to the first page (page 0)
     * reruns initView, the first followed link (page 1) runs initOtherView, and deeper pages match
     * no case. MAX_VALUE hides the toolbar and bottom bar, and MAX_VALUE - 1 restores them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initView();
                    break;
                case 1:
                    initOtherView();
                    break;
                case Integer.MIN_VALUE:
                    imgLoading.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    break;
                case Integer.MAX_VALUE:
                    toolbar.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    break;
                case Integer.MAX_VALUE - 1:
                    toolbar.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    public WebViewHomeActivity() {
    }

    /**
     * The launch request is sent before the statics are assigned. On the main thread, though, the
     * new activity's onCreate runs only after this call returns, so initView sees the values
     * passed here.
     */
    public static void startActivity(Activity activity, String category, String title, String url, String applyName, String imgUrl, String type) {
        ActivityUtils.startActivity(activity, WebViewHomeActivity.class);
        StrCategory = category;
        strTitle = title;
        strUrl = url;
        strApplyName = applyName;
        strType = type;
        strImgUrl = imgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_collect);
        ButterKnife.bind(this);

        // initData must run before initView, which overwrites buttonTop per category. Without a
        // connection, the failure image is shown and no page load or loading animation starts.
        initData();
        initView();
        initListener();
        if (NetUtils.isConnected(this)) {
            showWebView();
        } else {
            imgLoading.setImageDrawable(drawLoadFail);
            webView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        buttonTop = -1;
        // isOpen is static, so it is reset here for each new instance.
        isOpen = false;
    }

    private void initView() {
        // A stored "0" means unread chat messages exist; onUnReadMsg writes it. "1" is the default
        // and is written by openConsult; it hides the red point.
        if (((String) SP.get(this, "SP_XIAONENG_UNREAD", "1")).equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }

        toolbar.setMiddleText(strTitle);
        tvBottomRight.setText(strApplyName);

        // Picks the bottom-bar threshold per category. The MAX_VALUE categories also hide the bar
        // at once, one category gets the large share icon on the right, and unknown categories
        // keep the bar visible with buttonTop -1. For example, 417 makes the bar appear once the
        // page is scrolled past 417 dp converted to pixels.
        if (StrCategory.equals("我的活动")) {
            buttonTop = Integer.MAX_VALUE;
            viewBottom.setVisibility(View.GONE);
        } else if (StrCategory.equals("团建材")) {
            buttonTop = 417;
            toolbar.setImageRightDrawable(drawShareLarge);
        } else if (StrCategory.equals("家具团购")) {
            buttonTop = 369;
        } else if (StrCategory.equals("查建材底价")) {
            buttonTop = 400;
        } else if (StrCategory.equals("兔狗装修贷")) {
            buttonTop = 360;
        } else if (StrCategory.equals("地图")) {
            buttonTop = Integer.MAX_VALUE;
            viewBottom.setVisibility(View.GONE);
        } else if (StrCategory.equals("局部装修")) {
            buttonTop = Integer.MAX_VALUE;
            viewBottom.setVisibility(View.GONE);
        } else if (StrCategory.equals("家装设计沙龙")) {
            buttonTop = 800;
        } else {
            buttonTop = -1;
            viewBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs through handler code 1 after the first followed link. Only one category changes: its
     * title is replaced and the right text and icons are cleared.
     */
    private void initOtherView() {
        if (StrCategory.equals("团建材")) {
            toolbar.setMiddleText("地图");
            toolbar.setRightText(null);
            toolbar.setImageLeft2Drawable(null);
            toolbar.setImageRightDrawable(null);
        }
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });

        // The second left icon and the right icon both open the share popup.
        toolbar.setOnLeftImg2Listener(new TogoToolbar.OnLeft2ClickListener() {
            @Override
            public void onLeft2Click() {
                share();
            }
        });

        toolbar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
            @Override
            public void onRightImgClick() {
                share();
            }
        });

        // Registers this activity for chat SDK callbacks; onDestroy removes it again.
        Ntalker.getInstance().setSDKListener(this);
    }

    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.M)
    private void showWebView() {
        webView.requestFocus();
        // Every progress update injects the page scripts. Above 85 percent the loading image is
        // swapped for the page; otherwise loadJs runs a second time.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadJs(view);
                if (imgLoading != null && webView != null) {
                    if (newProgress > 85) {
                        imgLoading.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    } else {
                        loadJs(webView);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                Log.e("url", url);
                if (url.startsWith("http://downt.ntalker.com/")) {
                    openConsult();
                    view.stopLoading();
                    view.goBack();
                } else if (url.equals("http://m.decor.example/baike/")) {
                    strType = "321";
                } else if (url.startsWith("http://m.decor.example/baike/b-")) {
                    strType = "327";
                } else if (url.startsWith("http://m.decor.example/baike/")) {
                    strType = "328";
                } else if (url.startsWith("http://www.decor.example/partner/success/")) {
                    ActivityUtils.startActivity(WebViewHomeActivity.this, SuccessCustomDemandActivity.class);
                    view.stopLoading();
                    view.goBack();
                } else {
                    loadJs(view);
                }
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                if (StrCategory.equals("家具团购")) {
                }
            }

            private void addJavaScriptForTest() {
                webView.loadUrl("javascript:$(\".apply-form .form-submit\").click(function() {" +
                        "alert();" +
                        "})");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, url);
                matchUrl(view, url);
                return true;
            }

        });
        webView.setOnScrollChangedListener(new TogoWebView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The bottom bar shows only while the vertical offset t is past buttonTop dp
                // converted to pixels.
                if (t > DisplayUtils.dp2px(WebViewHomeActivity.this, buttonTop)) {
                    viewBottom.setVisibility(View.VISIBLE);
                } else {
                    viewBottom.setVisibility(View.GONE);
                }
            }
        });
        webSettings = webView.getSettings();
        //Web特效
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(true);

        // Caching is off, so each load fetches fresh content. The injected object is reachable
        // from page scripts as window.htmlCallAndroid.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        //把该对象提供给JS调用
        webView.addJavascriptInterface(getHtmlObject(), "htmlCallAndroid");
        webView.loadUrl(CommonUtils.formatLinkUrl(strUrl));
        Glide.with(this)
                .load(R.drawable.ic_loading_ing)
                .asGif()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgLoading);
        // Reveals the page after three seconds even if progress never passes 85.
        handler.sendEmptyMessageDelayed(Integer.MIN_VALUE, 3000);
    }

    /**
     * Empty or null URLs are ignored. Success pages open the success screen and report a
     * conversion event. For apply links, the URL is split by CommonUtils.split with "?=&", and the
     * element after a "type" or "product" element is taken as that value; type falls back to a
     * default when it is absent.
     */
    private void matchUrl(WebView view, String url) {
        //申请成功页
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http://m.decor.example/success/success/") || url.startsWith("http://www.decor.example/partner/success/")) {
                ActivityUtils.startActivity(this, SuccessCustomDemandActivity.class);
                adMaster();
            } else if (url.contains("/wzx/apply/")) {
                //微装修
                List<String> listString = CommonUtils.split(url, "?=&");
                String type = null;
                String product = null;
                for (int i = 0; i < listString.size(); i++) {
                    String item = listString.get(i);
                    if (item.equals("type")) {
                        type = listString.get(i + 1);
                    }
                    if (item.equals("product")) {
                        product = listString.get(i + 1);
                    }
                }
                if (TextUtils.isEmpty(type)) {
                    type = "微装修";
                }
                MicroDecorApplyActivity.startActivity(this, type, product);
            } else if (url.startsWith("http://downt.ntalker.com/")) {
                openConsult();
            } else if (url.startsWith("http://m.homesite.example/map.html")) {
                // The last two elements of the split list are passed on as the two map
                // coordinates.
                List<String> location = CommonUtils.split(url, "x=&y");
                int length = location.size();
                BaiduMapActivity.startActivity(this, location.get(length - 2), location.get(length - 1));
            } else {
                // Any other link counts one level deeper. For example, page goes from 0 to 1, code
                // 1 is posted, and 500 ms later initOtherView adjusts the toolbar.
                ++page;
                handler.sendEmptyMessageDelayed(page, 500);
                view.loadUrl(url);
            }
        }
    }

    private void adMaster() {
        // Only these two categories report a conversion event; every other category sends nothing.
        switch (StrCategory) {
            case "兔狗装修贷":
                ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM4, 0);
                break;
            case "查建材底价":
                ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM5, 0);
                break;
        }
    }

    /**
     * Exposed to page scripts. Its methods run on a WebView background thread, so view changes are
     * posted to the UI thread instead of being made here.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void doJavaMethod() {
            Intent intent = new Intent(WebViewHomeActivity.this, FreeRushTicketActivity.class);
            intent.putExtra(FreeRushTicketActivity.NUM, "免费抢票");
            startActivity(intent);
        }

        //在js中调用window.htmlCallAndroid.openConsult。是固定写法
        @JavascriptInterface
        public void openConsult() {
            // JS calls arrive off the UI thread; hand the view work to the activity on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebViewHomeActivity.this.openConsult();
                }
            });
        }

        @JavascriptInterface
        public void openWindow() {
            // The flag changes at once, while the bar visibility waits for the handler on the main
            // thread.
            WebViewHomeActivity.isOpen = true;
            handler.sendEmptyMessageDelayed(Integer.MAX_VALUE, 0);
        }

        @JavascriptInterface
        public void closeWindow() {
            WebViewHomeActivity.isOpen = false;
            handler.sendEmptyMessageDelayed(Integer.MAX_VALUE - 1, 0);
        }
    }

    private Object getHtmlObject() {
        Object insertObj = new InJavaScriptLocalObj();
        return insertObj;
    }

    /**
     * Injects jQuery snippets chosen by title. One hides the header and hooks consult-submit
     * elements to open chat, another hides the article chrome, and the default removes footers and
     * apply bars. These run on every progress step and page start, so each snippet must tolerate
     * running many times.
     */
    private void loadJs(WebView view) {

        if (strTitle.equals("局部装修")) {
            if (page == 0) {
                view.loadUrl("javascript:$(\".header-bar\").hide();");
                view.loadUrl("javascript:(function(){" +
                        "var objs=document.getElementsByTagName(\"consult-submit\"); " +
                        "for(var i=0; i<objs.length;i++){" +
                        "  objs[i].onclick=function(){window.htmlCallAndroid.openConsult();}" +
                        "}})()");
            } else {
                view.loadUrl("javascript:$(\".header-bar\").hide();");
                view.loadUrl("javascript:(function(){" +
                        "var objs=document.getElementsByTagName(\"consult-submit\"); " +
                        "for(var i=0; i<objs.length;i++){" +
                        "  objs[i].onclick=function(){window.htmlCallAndroid.openConsult();}" +
                        "}})()");
            }
        } else if (strTitle.equals("装修经验")) {
            view.loadUrl("javascript:$(\".total-top\").hide();\n" +
                    "$(\".toptitle\").hide();\n" +
                    "$(\".tugou-footer\").hide();\n" +
                    "$(\".ex-breadcrumb\").hide();\n" +
                    "$(\".page-details .footer\").hide();\n" +
                    "$(\".ex-maincontent .jy-tag\").hide();" +
                    "$(\".ex-title\").css(\"text-align\",\"left\")");
        } else {
            view.loadUrl("javascript:$(\".app-hide,.toptitle,.apply,.index-add,.need,.fault-footer\").remove();" +
                    "$(\"footer,.apply-bar\").remove();\n");//排去底部申请按钮
        }

    }

    public void apiForApp() {
        webView.loadUrl("javascript:apiForApp();");
    }

    @Override
    public void onBackPressed() {
        // With a form open, back runs page script that closes and resets the form and re-enables
        // scrolling instead of leaving the page.
        if (isOpen) {
            webView.loadUrl("javascript:apiForApp(\"close\");$(\".apply-container\").attr(\"style\",\"\")\n" +
                    "        .css(\"z-index\",\"999\");\n" +
                    "            $(\".apply-container\").removeClass(\"apply-top\");\n" +
                    "            applyBar(\"show\");\n" +
                    "            $(\".apply-container\").find(\"form\")[0].reset();\n" +
                    "            myScroll.enableScroll();\n" +
                    "            myScroll.enableTouchScroll();\n");
        } else {
            goBack();
        }
    }

    /**
     * Going back lowers page and posts it, so returning to the first page (page 0) reruns initView
     * after 500 ms. When there is no history, the activity finishes.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            --page;
            webView.goBack();
            handler.sendEmptyMessageDelayed(page, 500);
        } else {
            finish();
        }
    }

    private void openConsult() {
        // Opening chat clears the red point and stores "1" so that initView keeps the point
        // hidden. A non-zero result is only logged, and the event is reported either way.
        int result = Ntalker.getInstance().startChat(getApplicationContext(), "YOUR_NTALKER_SETTING_ID", "家居装修管家", null, null, null, false);
        viewRedPoint.setVisibility(View.GONE);
        SP.put(this, "SP_XIAONENG_UNREAD", "1");
        if (result == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + result);
        }
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 200);
    }

    @OnClick(R.id.common_bottom_view_left)
    void onAsk() {
        openConsult();
    }

    @OnClick(R.id.common_bottom_tv_right)
    void onFreeDesign() {
        // The category picks the action. Several categories open the reservation form with their
        // own title, button text and the current strType, several scroll the page back to the top,
        // and one opens MicroDecorApplyActivity. Unknown categories get the default reservation
        // form.
        if (StrCategory.equals("免费设计报价")) {
            FreeReservationActivity.startActivity(this, "免费获取设计报价", "立即获取", strType);
        } else if (StrCategory.equals("主材包")) {
            FreeReservationActivity.startActivity(this, "立即预约家居主材包", "", strType);
        } else if (StrCategory.equals("装修管家")) {
            FreeReservationActivity.startActivity(this, "申请装修管家服务", "立即申请", strType);
        } else if (StrCategory.equals("团建材")) {
            webView.scrollTo(0, 0);
        } else if (StrCategory.equals("家具团购")) {
            webView.scrollTo(0, 0);
        } else if (StrCategory.equals("兔狗装修贷")) {
            webView.scrollTo(0, 0);
        } else if (StrCategory.equals("查建材底价")) {
            webView.scrollTo(0, 0);
        } else if (StrCategory.equals("装修百科")) {
            FreeReservationActivity.startActivity(this, "申请免费报价", "立即申请", strType);
        } else if (StrCategory.equals("家装设计沙龙")) {
            webView.scrollTo(0, 0);
        } else if (StrCategory.equals("局部装修")) {
            MicroDecorApplyActivity.startActivity(this, "微装修", "");
        } else {
            FreeReservationActivity.startActivity(this, "免费获取设计报价", "", strType);
        }
    }

    WebSettings webSettings;

    SharePopupWindow sharePopupWindow;

    private void share() {
        // The popup is created once and reused for later shares.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(this, webView, this);
        }
        sharePopupWindow.switchPopup(true);
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM2, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("web_view_home_activity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("web_view_home_activity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the listener so the chat SDK stops calling back into this finished activity.
        Ntalker.getInstance().setSDKListener(null);
        super.onDestroy();
    }

    @Override
    public void onPopupClick(int position, SharePopupWindow.Bean bean) {
        // Shares using the static title, URL and image fields with a blank description. position
        // is passed through, and bean is not read.
        ShareUtils.getInstance().share(this, position, ShareUtils.TYPE_GROUP_BUY, strTitle, " ", strUrl, strImgUrl);
    }

    @Override
    public void onChatMsg(boolean b, String s, String s1, String s2, String s3, long l) {

    }

    @Override
    public void onUnReadMsg(String s, String supId, String sessionId, String a, final int unReadCount) {
        // The view check runs on the UI thread. Any non-zero count shows the red point and stores
        // "0" for the next initView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (unReadCount != 0 && viewRedPoint != null) {
                    viewRedPoint.setVisibility(View.VISIBLE);
                    SP.put(WebViewHomeActivity.this, "SP_XIAONENG_UNREAD", "0");
                }
            }
        });
    }

    @Override
    public void onClickMatchedStr(String s, String s1) {

    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onClickUrlorEmailorNumber(int type, String url) {

    }

    @Override
    public void onClickShowGoods(int type, int sellerId, String sellerName, String goodsName, String goodsPrice, String goodsUrl, String goodPhoto, String goodId) {

    }
}
