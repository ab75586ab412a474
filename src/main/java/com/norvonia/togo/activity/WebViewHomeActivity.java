/*
 * Shows a web page in an in-app WebView, chosen by a category string, URL and title passed in the
 * intent. The category decides the toolbar and bottom-bar layout, the share data fetched, and the
 * timing key recorded when the activity is destroyed. While pages load, script is injected to
 * remove parts of the web layout. Some navigations are intercepted to open native screens (map,
 * login, form success, product page) or an external app, and site links get app and user query
 * parameters added. A Handler links navigation to view refresh: each page start or back step posts
 * the page counter as a message, and counts 0 and 1 re-run the view setup. Share title, URL, image
 * and description live in shared fields that asynchronous requests fill and the share popup
 * callback reads.
 */
package com.norvonia.togo.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.admaster.jicesdk.api.CustomEvent;
import com.admaster.jicesdk.api.JiceSDK;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.GroupUrlBean;
import com.norvonia.togo.bean.ShareUrlBean;
import com.norvonia.togo.bean.material.MaterialBeanPart;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;
import com.norvonia.togo.util.NetUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.TogoWebView;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.page.formsuccess.FromSuccessActivity;
import com.eldedor.app.decor.page.helper.view.CustomService;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.web.WebViewActivity;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * Also listens to the share popup, so a chosen share target comes back through onPopupClick.
 */
public class WebViewHomeActivity extends AppCompatActivity implements SharePopupWindow.OnPopupClickListener {

    @BindDrawable(R.drawable.ic_loading_fail)
    Drawable drawLoadFail;
    @BindDrawable(R.drawable.share)
    Drawable drawShareLarge;
    @BindView(R.id.ac_webView_img)
    ImageView imgLoading;
    private JiceSDK mJiceAPI = null;
    /**
     * When set, Back runs page script to close the apply form instead of navigating.
     */
    private static boolean isOpen = false;
    // Each page reads these from its own intent, where startActivity puts them, so a page opened
    // over another or made again after the process was reclaimed shows its own.
    private static final String CATEGORY = "category";
    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String TYPE = "type";
    private static final String APPLY_NAME = "apply_name";
    private static final String IMG_URL = "img_url";
    private String StrCategory;
    /**
     * Filled by loadMapData only for the "兔狗家装节" category; onPageStarted needs it to turn the map
     * help page into a native map jump.
     */
    private MaterialBeanPart.MaterialData dataBean;
    private String strTitle;         //标题
    private String strUrl;           //加载地址
    private String strType;          //来源type
    private String strApplyName;
    private String strImgUrl;
    /**
     * groupTitle, groupUrl, groupImage and groupDecription are written by both getShareInfo and
     * getGroupShareInfo, so whichever response arrives last is what onPopupClick shares.
     */
    private String groupTitle;              //集建材数据
    private String groupUrl;
    private String groupImage;
    private String groupDecription = "";
    /**
     * Handler code that reveals the web view; it sits at Integer.MIN_VALUE, far from the small
     * counts that the page counter posts, so the two never collide.
     */
    public static final int SHOW_WEB = Integer.MIN_VALUE;
    /**
     * Navigation depth, sent as the Handler message code: matchUrl raises it on each page start
     * and goBack lowers it, and only 0 and 1 trigger a view refresh.
     */
    private int page = 0;
    private int buttonTop;       //在页面小于这个距离时，底部的按钮隐藏
    /**
     * user_id and skey are set in onResume only while a user is logged in; a null user_id keeps
     * the URL overrides from adding tg_user_id and skey.
     */
    private String user_id; //用户id
    private String skey;
    /**
     * Created on the first share and then reused.
     */
    SharePopupWindow sharePopupWindow;

    @Nullable
    @BindView(R.id.common_view_share_2)
    LinearLayout shareLL;
    @BindView(R.id.toolbar)
    TogoToolbar toolbar;
    @BindView(R.id.activity_webView)
    TogoWebView webView;
    @BindView(R.id.bottom)
    View viewBottom;
    @BindView(R.id.common_ask_2)
    FrameLayout askFramlayout;
    @BindView(R.id.common_bottom_tv_right_2)
    TextView tvBottomRight;

    WebSettings webSettings;

    //計時
    private long startT;

    /**
     * Only entry point that packs the extras onCreate reads; every key is set even when its value
     * is null.
     */
    public static void startActivity(Context activity, String category, String title, String url, String applyName, String imgUrl, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY, category);
        bundle.putString(TITLE, title);
        bundle.putString(URL, url);
        bundle.putString(APPLY_NAME, applyName);
        bundle.putString(TYPE, type);
        bundle.putString(IMG_URL, imgUrl);
        ActivityUtils.startActivity(activity, WebViewHomeActivity.class, bundle);
    }

    private TextView mTvPoint;

    /**
     * The extra title argument isn't stored; the call is otherwise identical to the seven-argument
     * form.
     */
    public static void startActivity(Context activity, String category, String title, String url, String applyName, String imgUrl, String type, String mSourceTitle) {
        startActivity(activity, category, title, url, applyName, imgUrl, type);
    }

    /**
     * Runs on the main thread, so delayed messages from matchUrl, goBack and showWebView can touch
     * views safely.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_WEB:
                    imgLoading.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    break;
                // Page count 0, reached again by going back, restores the category layout from
                // initView.
                case 0:
                    initView();
                    break;
                // Page count 1, after the first page start, clears toolbar extras for the "兔狗家装节"
                // category.
                case 1:
                    initOtherView();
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById and ButterKnife.bind, or the bound views
        // would be null.
        setContentView(R.layout.activity_web_view_collect);
        mTvPoint = (TextView) findViewById(R.id.common_view_ask_red_point_2);
        ButterKnife.bind(this);
        StrCategory = getIntent().getStringExtra(CATEGORY);
        strTitle = getIntent().getStringExtra(TITLE);
        strUrl = getIntent().getStringExtra(URL);
        strApplyName = getIntent().getStringExtra(APPLY_NAME);
        strType = getIntent().getStringExtra(TYPE);
        strImgUrl = getIntent().getStringExtra(IMG_URL);
        // Every init step reads StrCategory, so the extras must be read first; a missing category
        // extra makes the equals calls throw.
        initData();
        initView();
        initListener();
        // cutUrl turns the category into the server flag, e.g. "一站式整装" gives "13200"; unknown
        // categories send an empty flag.
        getShareInfo(cutUrl(StrCategory));

        // Offline, showWebView is never called, so the WebView stays unconfigured and only the
        // failure image shows.
        if (NetUtils.isConnected(this)) {
            showWebView();
        } else {
            imgLoading.setImageDrawable(drawLoadFail);
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so logging in through the LoginActivity that onPageStarted opens
        // takes effect on return.
        ProfileInterface profileInterface = ModelFactory.getProfileService();
        if (profileInterface.isUserLogin()) {
            String cityName = (String) SP.get(this, "CITY_NAME", "杭州");
            UserBean userBean = ModelFactory.getProfileService().getLoginUserBean();
            // The numeric user id becomes the decimal string that injectIsParams appends.
            user_id = String.format("%d", userBean.getUserId());
            skey = userBean.getToken();
        }
        // Page tracking is keyed by the category and paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(StrCategory); //统计页面ResumeActivity
        MobclickAgent.onResume(this);
    }

    private void initData() {
        //计时
        startT = DateUtils.getCurr();
        buttonTop = -1;
        // The map data is needed only where the map help page can be intercepted.
        if (StrCategory.equals("兔狗家装节")) {
            loadMapData();
        }
        // shareLL is @Nullable in binding, so the layout must contain it for categories listed in
        // isShouldShare.
        if (isShouldShare(StrCategory)) {
            shareLL.setVisibility(View.VISIBLE);
            askFramlayout.setVisibility(View.VISIBLE);
        }
        // Registered with true here and removed with false in onDestroy; the current count is
        // applied at once because the listener reports only changes.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        updateUnreadCount(Unicorn.getUnreadCount());
    }

    /**
     * Sets the scroll threshold in dp that the scroll listener compares against, and the bar's
     * visibility before any scrolling; e.g. "团建材" uses 417, so the bar shows once the page is
     * scrolled past 417 dp.
     */
    private void initView() {
        toolbar.setMiddleText(strTitle);
        tvBottomRight.setText(strApplyName);
        if (StrCategory.equals("我的活动")) {
            buttonTop = Integer.MAX_VALUE;
            viewBottom.setVisibility(View.GONE);
        } else if (StrCategory.equals("家具团购")) {
            viewBottom.setVisibility(View.GONE);
            buttonTop = 369;
        } else if (StrCategory.equals("找装修公司")) {
            viewBottom.setVisibility(View.GONE);
            buttonTop = 369;
        } else if (StrCategory.equals("个性化装修")) {
            viewBottom.setVisibility(View.GONE);
            buttonTop = 369;
        } else if (StrCategory.equals("一站式整装")) {
            viewBottom.setVisibility(View.GONE);
            buttonTop = 369;
        } else if (StrCategory.equals("团建材")) {
            buttonTop = 417;
            toolbar.setImageRightDrawable(drawShareLarge);
        } else if (StrCategory.equals("家具团购")) {
            buttonTop = 369;
        } else if (StrCategory.equals("兔狗家装节")) {
            viewBottom.setVisibility(View.GONE);
            buttonTop = 369;
        } else if (StrCategory.equals("兔狗装分期")) {
            buttonTop = Integer.MAX_VALUE;
            viewBottom.setVisibility(View.GONE);
        } else if (StrCategory.equals("查建材底价")) {
            buttonTop = 400;
        } else if (StrCategory.equals("地图")) {
            buttonTop = Integer.MAX_VALUE;
            viewBottom.setVisibility(View.GONE);
        } else if (StrCategory.equals("拼装")) {
            buttonTop = Integer.MAX_VALUE;
            viewBottom.setVisibility(View.GONE);
        } else if (StrCategory.equals("立即申请监理服务")) {
            buttonTop = Integer.MAX_VALUE;
            viewBottom.setVisibility(View.GONE);
        } else if (StrCategory.equals("旧房翻新")) {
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
     * Posted after the first page start, this clears toolbar extras so they stay off after the
     * page loads.
     */
    private void initOtherView() {
        if (StrCategory.equals("兔狗家装节")) {
            toolbar.setRightText(null);
            toolbar.setImageLeft2Drawable(null);
            toolbar.setImageRightDrawable(null);
        }
    }

    /**
     * Left button 1 steps back through web history; the second left image and the right image both
     * open the share popup.
     */
    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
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
    }

    @SuppressLint("JavascriptInterface")
    @TargetApi(23)
    private void showWebView() {
        webView.requestFocus();
        // Progress callbacks arrive many times per page, so the injected script runs again and
        // again and has to be harmless when repeated.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadJs(view);
                // The page is shown once it is more than 50% loaded; the SHOW_WEB message posted
                // below reveals it after 3 seconds anyway.
                if (imgLoading != null && webView != null && newProgress > 50) {
                    imgLoading.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                // Runs first, so a form-success URL opens the success screen before any branch
                // below.
                interceptSuccess(view, url);
                // This host opens the native customer-service screen; the web view stops and
                // returns to the page it came from.
                if (url.contains("//downt.ntalker.com/")) {
                    openAsk();
                    view.stopLoading();
                    view.goBack();
                } else if (url.contains("//tuan.homedecor.example/help/map-1.html")) {
                    //拦截地图加载页面
                    if (dataBean != null) {
                        // The map page is swapped for a native map jump using the first two parts
                        // of the stored map string as latitude and longitude and the encoded
                        // address as name.
                        view.stopLoading();
                        List<String> location = CommonUtils.split(dataBean.togo_map, "x=&y");
                        Router.jumpTo(WebViewHomeActivity.this
                                , "native://Map?latitude=" + location.get(0)
                                        + "&longitude=" + location.get(1)
                                        + "&name=" + Uri.encode(dataBean.togo_address));
                    }
                } else if (url.equals("http://m.homedecor.example/baike/")) {
                    // The three wiki branches depend on order: the exact root match is tested
                    // first, then the "b-" prefix, then any other page under the path, e.g.
                    // ".../baike/b-12" sets 327.
                    strType = "321";
                } else if (url.startsWith("http://m.homedecor.example/baike/b-")) {
                    strType = "327";
                } else if (url.startsWith("http://m.homedecor.example/baike/")) {
                    strType = "328";
                } else if (url.contains("groupon/product")) {
                    // Product links open in a separate WebViewActivity; the return skips matchUrl,
                    // so the page counter isn't raised.
                    startActivity(new Intent(WebViewHomeActivity.this, WebViewActivity.class).putExtra(WebViewActivity.PARAM_LINK_URL, url));
                    view.stopLoading();
                    view.goBack();
                    return;
                } else if (url.contains("action=order") && !ModelFactory.getProfileService().isUserLogin()) {
                    // Order links need a logged-in user, so the login screen opens and loading
                    // stops here.
                    ActivityUtils.startActivity(WebViewHomeActivity.this, LoginActivity.class);
                    view.stopLoading();
                    return;
                } else if (url.contains("alipay.com")) {//跳转支付方式
                    // Payment links go to whatever external app handles ACTION_VIEW for the URL.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    view.stopLoading();
                }
                //两个页面传递参数
                matchUrl(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Adds the user parameters only for https links on the site's own host, and only
                // when they aren't already in the URL.
                if (url.contains("action=order") && user_id != null && isAppHost(url) && !url.contains("tg_user_id=")) {
                    url = injectIsParams(url);
                }
                // Any URL containing "homedecor" is loaded by this view after
                // CommonUtils.checkUrl, and returning true stops the default handling.
                if (url.contains("homedecor")) {
                    url = CommonUtils.checkUrl(url);
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            /**
             * api>23的手机
             */
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                // Only requests with an http or https scheme are wrapped; all others go straight
                // to the default handling.
                final WebResourceRequest request2 = request;
                if (request != null && request.getUrl() != null) {

                    String scheme = request.getUrl().getScheme().trim();
                    // 如果是http或者https的链接，改写其地址后交给父类处理
                    if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
                        // The wrapper changes only what getUrl returns and passes every other
                        // property through from the original request.
                        return super.shouldOverrideUrlLoading(view, new WebResourceRequest() {
                            @Override
                            public Uri getUrl() {
                                String url = request2.getUrl().toString();
                                if (url.contains("homedecor") && !url.contains("from=app")) {
                                    // Adds the app markers once; e.g. ".../a?x=1" becomes
                                    // ".../a?x=1&from=app&app_version=4.2.2", and a URL with no
                                    // "?" gets "?from=app...".
                                    url = url + (url.contains("?") ? "&" : "?") + "from=app&" + "app_version=4.2.2";
                                }
                                // Unlike the String overload, this branch does not check for an
                                // existing tg_user_id before injecting.
                                if (url.contains("action=order") && user_id != null && isAppHost(url)) {
                                    url = injectIsParams(url);
                                }
                                return Uri.parse(url);
                            }

                            @Override
                            public boolean isForMainFrame() {
                                return request2.isForMainFrame();
                            }

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.N)
                            public boolean isRedirect() {
                                return request2.isRedirect();
                            }

                            @Override
                            public boolean hasGesture() {
                                return request2.hasGesture();
                            }

                            @Override
                            public String getMethod() {
                                return request2.getMethod();
                            }

                            @Override
                            public Map<String, String> getRequestHeaders() {
                                return request2.getRequestHeaders();
                            }
                        });
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setOnScrollChangedListener(new TogoWebView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The threshold is kept in dp, so it is converted to pixels before comparing with
                // the scroll offset t; the bar shows past it and hides above it.
                if (t > DisplayUtils.dp2px(WebViewHomeActivity.this, buttonTop)) {
                    viewBottom.setVisibility(View.VISIBLE);
                } else {
                    viewBottom.setVisibility(View.GONE);
                }
            }
        });

        webSettings = webView.getSettings();

        // JavaScript must stay on for loadJs and the apiForApp call in onBackPressed to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        //support mixed content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mode constant needs API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(true);

        // Every load goes to the network and skips the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        // This load goes to the intent URL after CommonUtils.formatLinkUrl.
        webView.loadUrl(CommonUtils.formatLinkUrl(strUrl));

        //加载动态图片
        GlideApp.with(this)
                .asGif()
                .load(R.drawable.ic_loading_ing)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imgLoading);
        // 加载相应处理
        handler.sendEmptyMessageDelayed(SHOW_WEB, 3000);

    }

    // 处理表单跳转
    private void interceptSuccess(WebView view, String url) {
        // Any of these URL patterns counts as a submitted form: the success screen opens and
        // loading stops.
        if (url.contains("m.homedecor.example/success/success/")
                || url.startsWith("https://www.homedecor.example/citysite/success/")
                || url.startsWith("https://m.homedecor.example/loan/jianbing")
                || url.contains("loan/success/")
                || url.contains("wzx/success/")) {
            // The "家具团购" category passes FROM 3; every other category passes 2.
            if (StrCategory.equals("家具团购")) {
                startActivity(new Intent(this, FromSuccessActivity.class).putExtra(FromSuccessActivity.FROM, 3));
            } else if (strType.equals("300203") || strType.equals("304903")) {
                startActivity(new Intent(this, FromSuccessActivity.class).putExtra(FromSuccessActivity.FROM, 2));
            } else {
                startActivity(new Intent(this, FromSuccessActivity.class).putExtra(FromSuccessActivity.FROM, 2));
            }
            adMaster();
            view.stopLoading();
        }
    }

    // 匹配url
    private void matchUrl(WebView view, String url) {
        // An empty URL neither opens a map nor moves the page counter.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http://m.citysite.example/map.html")) {
                // The last two parts of the split URL are used as latitude and longitude, and the
                // map name is sent empty.
                List<String> location = CommonUtils.split(url, "x=&y");
                int length = location.size();
                Router.jumpTo(WebViewHomeActivity.this
                        , "native://Map?latitude=" + location.get(length - 2)
                                + "&longitude=" + location.get(length - 1)
                                + "&name=");
            } else {
                // Each page start raises the counter and posts it after 500 ms; e.g. the first
                // start sends 1 and so runs initOtherView.
                page++;
                handler.sendEmptyMessageDelayed(page, 500);
            }
        }
    }

    // 转化事件统计
    private void adMaster() {
        // Without a tracking client this does nothing; otherwise only two categories record a
        // conversion.
        if (mJiceAPI == null) {
            return;
        }
        switch (StrCategory) {
            case "查建材底价":
                mJiceAPI.trackConversionCustomEvent(CustomEvent.ADCUSTOM5, "查建材底价", null);
                break;
            case "兔狗装分期":
                mJiceAPI.trackConversionCustomEvent(CustomEvent.ADCUSTOM4, "兔狗装分期", null);
                break;
        }
    }

    private void loadJs(WebView view) {
        // The script is chosen by title, not category, and relies on the page providing jQuery as
        // $.
        if (strTitle.equals("旧房翻新")) {
            if (page == 0) {
                view.loadUrl("javascript:$(\".toptitle,.apply-bar\").hide();");
                view.loadUrl("javascript:(function(){var objs=document.getElementsByTagName(\"consult-submit\"); for(var i=0; i<objs.length;i++){  objs[i].onclick=function(){window.htmlCallAndroid.openConsult();}}})()");
            } else {
                view.loadUrl("javascript:$(\".toptitle,.apply-bar\").hide();");
                view.loadUrl("javascript:(function(){var objs=document.getElementsByTagName(\"consult-submit\"); for(var i=0; i<objs.length;i++){  objs[i].onclick=function(){window.htmlCallAndroid.openConsult();}}})()");
            }
        } else if (strTitle.equals("装修经验")) {
            // Hides the page's own header, breadcrumb and footers and aligns the article title
            // left.
            view.loadUrl("javascript:$(\".total-top\").hide();\n" +
                    "$(\".toptitle\").hide();\n" +
                    "$(\".bottomFixedArea\").remove();\n" +
                    "$(\".tugou-footer\").hide();\n" +
                    "$(\".ex-breadcrumb\").hide();\n" +
                    "$(\".page-details .footer\").hide();\n" +
                    "$(\".ex-maincontent .jy-tag\").hide();" +
                    "$(\".ex-title\").css(\"text-align\",\"left\")");
        } else if (strTitle.equals("一站式整装")) {
            view.loadUrl(Const.JS_ZHENG_DECOR);
        } else if (strTitle.equals("拼装")) {
            view.loadUrl("javascript:$(\".app-hide,.footer-bar\").remove();");
        } else {
            // Removes site-only bars and footers that duplicate the native toolbar and bottom bar.
            view.loadUrl("javascript:$(\".app-hide,.toptitle,.apply,.index-add,.need,.fault-footer\").remove();" +
                    "$(\".footer-bar,.footer,.apply-bar\").remove();\n");
        }
    }

    @Override
    public void onBackPressed() {
        if (isOpen) {
            webView.loadUrl("javascript:apiForApp(\"close\");" +
                    "$(\".apply-container\").attr(\"style\",\"\")\n" +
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

    private void goBack() {
        // The counter is lowered before posting, so a return to the first page sends 0 and re-runs
        // initView.
        if (webView.canGoBack()) {
            page--;
            webView.goBack();
            handler.sendEmptyMessageDelayed(page, 500);
        } else {
            finish();
        }
    }

    private void openAsk() {
        // Clears the unread badge before opening the service screen, because updateUnreadCount
        // never hides it.
        mTvPoint.setText("");
        mTvPoint.setVisibility(View.GONE);
        CustomService.gotoQiyuService(this);
        if (mJiceAPI != null) {
            mJiceAPI.trackConversionCustomEvent(CustomEvent.ADCUSTOM3, "找装修200", null);
        }
    }

    @OnClick(R.id.common_view_ask_2)
    void onFreeDesign() {
        // The listed categories scroll the page back to the top; any other category does nothing.
        if (StrCategory.equals("团建材")) {
            webView.scrollTo(0, 0);
        } else if (StrCategory.equals("家具团购")) {
            webView.scrollTo(0, 0);
        } else if (StrCategory.equals("兔狗家装设计节")) {
            webView.scrollTo(0, 0);
        } else if (StrCategory.equals("兔狗家装节")) {
            webView.scrollTo(0, 0);
        } else if (StrCategory.equals("兔狗装分期") || StrCategory.equals("查建材底价")) {
            webView.scrollTo(0, 0);
        } else if (StrCategory.equals("家装设计沙龙")) {
            webView.scrollTo(0, 0);
        }
    }

    private void share() {
        // The popup is bound to the web view, which it takes as its anchor.
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(this, webView, this);
        }
        sharePopupWindow.switchPopup(true);
        if (mJiceAPI != null) {
            mJiceAPI.trackConversionCustomEvent(CustomEvent.ADCUSTOM2, "分享", null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(StrCategory);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPopupClick(int position, SharePopupWindow.Bean bean) {
        // Server share data is used only for share-enabled categories once a share URL has
        // arrived; otherwise the intent's title, URL and image are shared with a single-space
        // description.
        if (isShouldShare(StrCategory) && groupUrl != null) {
            ShareUtils.getInstance().share(this, position, ShareUtils.TYPE_GROUP_BUY, groupTitle, groupDecription, groupUrl, groupImage);
        } else {
            ShareUtils.getInstance().share(this, position, ShareUtils.TYPE_GROUP_BUY, strTitle, " ", strUrl, strImgUrl);
        }

    }

    @OnClick(R.id.common_view_share_2)
    void shareLL() {
        // For "兔狗家装节" the share data is fetched first and the popup opens from the response.
        if (StrCategory.equals("兔狗家装节")) {
            getGroupShareInfo();
        } else {
            share();
        }
    }

    @OnClick(R.id.common_ask_2)
    void common_ask() {
        openAsk();
    }

    /**
     * 获取分享网址
     */
    private void getGroupShareInfo() {
        // The city name falls back to "杭州" when none is stored.
        String cityName = (String) SP.get(this, "CITY_NAME", "杭州");
        TogoSubscriber<GroupUrlBean> subscriber = new TogoSubscriber<GroupUrlBean>() {
            @Override
            public void onNext(GroupUrlBean groupUrlBean) {
                try {
                    groupTitle = groupUrlBean.getData().getForward_title();
                    groupUrl = groupUrlBean.getData().getForward_url();
                    groupImage = groupUrlBean.getData().getForward_pic();
                    groupDecription = groupUrlBean.getData().getDate() + groupUrlBean.getData().getAddress();
                    // Reached only when every field read succeeded; an exception leaves the popup
                    // unopened and may leave the group fields half updated.
                    share();
                } catch (Exception e) {
                }
            }
        };
        HttpMethods.getInstance().getGroupUrlInfo(subscriber, cityName);
    }

    /**
     * 获取分享网址
     */
    private void getShareInfo(String flag) {
        // The city ID falls back to "1"; the flag comes from cutUrl.
        String cityID = (String) SP.get(this, "CITY_ID", "1");
        TogoSubscriber<ShareUrlBean> togoSubscriber = new TogoSubscriber<ShareUrlBean>() {
            @Override
            public void onNext(ShareUrlBean shareUrlBean) {
                try {
                    Log.e("分享", shareUrlBean.toString());
                    // Failures are swallowed, so the group fields stay null and onPopupClick uses
                    // the intent's values.
                    groupTitle = shareUrlBean.getData().getForward_title();
                    groupUrl = shareUrlBean.getData().getM_url();
                    groupImage = shareUrlBean.getData().getImages_url();
                    groupDecription = shareUrlBean.getData().getForward_description();
                } catch (Exception e) {
                }
            }
        };
        HttpMethods.getInstance().getShareInfo(togoSubscriber, cityID, flag);
    }

    private boolean isShouldShare(String str) {
        // Both spellings of the supervision category, with and without a trailing space, are
        // accepted, matching cutUrl and onDestroy.
        return str.equals("兔狗家装节") || str.equals("个性化装修") || str.equals("一站式整装")
                || str.equals("家具团购") || str.equals("主材包") || str.equals("兔狗装分期"
        ) || str.equals("标准化施工包") || str.equals("装修管家") || str.equals("旧房翻新") || str.equals("兔狗装修监理 ") || str.equals("兔狗装修监理") ||
                str.equals("找装修公司");
    }

    /**
     * 截取url地址
     */
    private String cutUrl(String str) {
        // Unlisted categories keep the empty string, and the ternary below leaves it empty instead
        // of calling substring.
        String strUrl = "";
        switch (str) {
            case "一站式整装":
                strUrl = "app://13200";
                break;
            case "家具团购":
                strUrl = "app://12600";
                break;
            case "主材包":
                strUrl = "app://11900";
                break;
            case "兔狗装分期":
                strUrl = "app://11800";
                break;
            case "标准化施工包":
                strUrl = "app://13400";
                break;
            case "装修管家":
                strUrl = "app://10700";
                break;
            case "旧房翻新":
                strUrl = "app://12100";
                break;
            case "兔狗家装节":
                strUrl = "app://12800";
                break;
            case "兔狗装修监理 ":
                strUrl = "app://14101";
                break;
            case "兔狗装修监理":
                strUrl = "app://14101";
                break;
            case "个性化装修":
                strUrl = "app://12900";
                break;
            case "找装修公司":
                strUrl = "app://11700/one";
                break;
        }
        strUrl = strUrl.equals("") ? "" : strUrl.substring(6);
        return strUrl;
    }

    // 加载地图数据
    protected void loadMapData() {
        String cityName = (String) SP.get(this, "CITY_NAME", "杭州");
        String random = CommonUtils.getRandom();
        // The request is signed with a fresh random value, and both the value and the signature go
        // as query parameters.
        String signToken = CommonUtils.getSignToken(random);
        OkHttpUtils.get().url("https://api.homedecor.example/ios/GroupBuyBrands/")
                .addHeader("TG", "android/4.2.2/homedecor")
                .addParams("city_name", CommonUtils.toAllPinYin(cityName))
                .addParams("random", random)
                .addParams("sign_token", signToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                Gson gson = new Gson();
                // A body that parses to null leaves any earlier dataBean in place.
                MaterialBeanPart bean = gson.fromJson(response, MaterialBeanPart.class);
                if (bean != null) {
                    dataBean = bean.data;
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //计时
        String str = "";
        // Picks the timing key for the category; unlisted categories leave str as "".
        if (StrCategory.equals("找装修公司")) {
            str = "lookfor_decor_company_t";
        } else if (StrCategory.equals("个性化装修")) {
            str = "personality_decor_t";
        } else if (StrCategory.equals("一站式整装")) {
            str = "zheng_decor_t";
        } else if (StrCategory.equals("旧房翻新")) {
            str = "old_refresh_t";
        } else if (StrCategory.equals("兔狗家装节")) {
            str = "group_building_material_t";
        } else if (StrCategory.equals("主材包")) {
            str = "main_material_package_t";
        } else if (StrCategory.equals("装修管家")) {
            str = "decoration_steward_t";
        } else if (StrCategory.equals("兔狗装分期")) {
            str = "decoration_loan_t";
        } else if (StrCategory.equals("兔狗装修监理 ") || StrCategory.equals("兔狗装修监理")) {
            str = "supervisor_t";
        }
        // Unregisters the same listener instance so the service SDK stops calling back into this
        // destroyed activity.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        DateUtils.calculateTime(this, startT, str);
    }

    /**
     * Held in a field so the same instance can be passed to both the add and remove calls.
     */
    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            updateUnreadCount(count);
        }
    };

    private void updateUnreadCount(int count) {
        // Counts above 99 show "99+", e.g. 150; counts from 1 to 99 show the number; 0 leaves the
        // badge as it is.
        if (count > 99) {
            mTvPoint.setVisibility(View.VISIBLE);
            mTvPoint.setText("99+");
        } else if (count > 0) {
            mTvPoint.setVisibility(View.VISIBLE);
            mTvPoint.setText(String.valueOf(count));
        }
    }

    /**
     * 添加参数
     *
     * @param url 待添加参数的url
     * @return 返回添加tg_user_id和skey参数的url
     */
    public String injectIsParams(String url) {
        // Always joins with "&"; callers pass only URLs containing action=order, and a null skey
        // would be appended as the text "null".
        url = url + "&tg_user_id=" + user_id + "&skey=" + skey;
        return url;
    }

    private boolean isAppHost(String url) {
        // Only https URLs qualify; a missing host or any other scheme gives false.
        String host = Uri.parse(url).getHost();
        if (host == null || !"https".equalsIgnoreCase(Uri.parse(url).getScheme())) {
            return false;
        }
        // Lower-cased so the host check ignores case; the exact domain or any subdomain of it
        // matches.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("homedecor.example") || host.endsWith(".homedecor.example");
    }
}
