/*
 * Shows a web page in a WebView, using the URL, title, share image and type passed in as Intent
 * extras. A looping GIF covers the page until loading progress passes 80. Views must be bound
 * before initData, initView, showWebView and initListener run, and the extras must be read before
 * the toolbar and page use them. Clicked links are intercepted: one success URL opens another
 * screen, and coupon links start a request that needs a login and whose result posts events and
 * closes the screen. Any other link is reloaded with a form=app parameter. Page scripts call back
 * through FromHtml, and the toolbar offers back, share and customer chat.
 */
package com.norvonia.togo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.ButterKnife;

import cn.xiaoneng.uiapi.Ntalker;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.coupon.bean.UserCouponSuccess;
import com.norvonia.togo.event.CouponEvent;
import com.norvonia.togo.event.ToEvent;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.ShareUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 *免费设计、装修管家
 */
public class WebViewQuoteActivity extends AppCompatActivity implements SharePopupWindow.OnPopupClickListener{
    private static final String TAG = WebViewQuoteActivity.class.getSimpleName();
    @Bind(R.id.quote_root_view)View quote_root_view;
    @Bind(R.id.ac_quote_webView)WebView webView;
    @Bind(R.id.ac_webView_quote_img)ImageView imgLoading;
    @Bind(R.id.toolbar)TogoToolbar toolbar;
    @BindDrawable(R.drawable.ic_share_real)Drawable drawShare;
    private WebSettings webSettings;
    private SharePopupWindow sharePopupWindow;
    /**
     * Intent extra keys read by initData; callers must pass these exact strings when starting this
     * activity.
     */
    public static final String QUOTE_TITLE = "quote_title";
    public static final String QUOTE_IMGURL = ".QUOTE_IMGURL";
    public static final String QUOTE_URL = "quote_url";
    public static final String TYPE = ".TYPE";
    /**
     * Filled once in initData; title also sets the toolbar text and picks loadJS's script, while
     * url and imgUrl feed sharing.
     */
    private String title,imgUrl,url,type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web_view_quote);
        // Binding must come first, because every later init step dereferences a bound field.
        ButterKnife.bind(this);
        initData();
        initView();
        showWebView();//加载网页
        initListener();
    }

    private void initData() {
        title = getIntent().getStringExtra(QUOTE_TITLE);
        imgUrl = getIntent().getStringExtra(QUOTE_IMGURL);
        url = getIntent().getStringExtra(QUOTE_URL);
        type = getIntent().getStringExtra(TYPE);
    }

    private void initView() {
        toolbar.setMiddleText(title);
    }
    /**
     * 加载网页
     */
    private void showWebView () {
        // Both clients are set before loadUrl so that the first navigation already goes through
        // them.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view,url,favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                Log.e(TAG,"end");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,String url) {
                Log.e(TAG,url);
                if(url.equals("http://m.shop.example/success/success/")){// 定制页
                   ActivityUtils.startActivity(WebViewQuoteActivity.this,SuccessCustomDemandActivity.class);
                }else if(url.startsWith("http://coupon")) { //优惠券
                    attemptToCoupon();
                }else{
                    // Example: a/b becomes a/b?form=app, and a/b?x=1 becomes a/b?x=1&form=app.
                    view.loadUrl(url + (url.contains("?") ? "&form=app" : "?form=app"));
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The cleanup script is injected on every progress callback, not once, so it is
                // reapplied as the page loads.
                loadJS();
                // The null checks cover callbacks that arrive after onDestroy has unbound the
                // views.
                if(imgLoading != null && webView != null) {
                    // Example: progress 81 swaps the loader for the page, while exactly 80 keeps
                    // the loader showing.
                    if (newProgress > 80) {
                        imgLoading.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Uses the application context, so this GIF load follows the app's lifecycle rather than
        // this activity's.
        Glide.with(DemoApplication.getContext()).asGif().load(R.drawable.ic_loading_ing).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgLoading);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Exposes FromHtml to page scripts as htmlCallAndroid; onDestroy removes it by the same
        // name, so the two must change together.
        webView.addJavascriptInterface(new FromHtml(), "htmlCallAndroid");
        // Only this first URL goes through formatLinkUrl; links reloaded in
        // shouldOverrideUrlLoading only get the form parameter.
        webView.loadUrl(CommonUtils.formatLinkUrl(url));
    }



    /**
     * A user who is not logged in is sent to login, and the coupon request is not retried
     * afterwards.
     */
    private void attemptToCoupon() {
        if(UserManager.getInstance().isLogin()){
           applyCoupon();
        }else{
            ActivityUtils.startActivity(this,LoginActivity.class);
        }
    }

    private void applyCoupon() {
        TogoSubscriber<UserCouponSuccess> subscriber = new TogoSubscriber<UserCouponSuccess>() {
            @Override
            public void onNext(UserCouponSuccess userCouponSuccess) {
                // Reads the start time that applyCoupon stored under the API URL key; if nothing
                // is stored, the default is now, which records a duration near zero.
                long startTime = (long)SP.get(WebViewQuoteActivity.this, "http://api.shop.example/coupon/Apply/",System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(WebViewQuoteActivity.this,"http://api.shop.example/coupon/Apply/", startTime, System.currentTimeMillis());
                int error = userCouponSuccess.getError();
                // Error 0 and error 3 both post a ToEvent for MY and a CouponEvent("0"), then
                // close the screen; any other code only shows a toast and stays.
                if (error == 0) {
                    T.showShort(WebViewQuoteActivity.this,"领取成功");
                    EventBus.getDefault().post(new ToEvent(ToEvent.ACTIVITY.MY));
                    EventBus.getDefault().post(new CouponEvent("0"));
                    finish();
                } else if(error == 3){
                    T.showShort(WebViewQuoteActivity.this,"您已申请过该优惠券");
                    EventBus.getDefault().post(new ToEvent(ToEvent.ACTIVITY.MY));
                    EventBus.getDefault().post(new CouponEvent("0"));
                    finish();
                }else{
                    T.showShort(WebViewQuoteActivity.this,"申请失败");
                }
            }
        };
        // getUser(this).getData() is dereferenced directly; attemptToCoupon only calls this after
        // isLogin returns true.
        User.DataBean user = UserManager.getInstance().getUser(this).getData();
        // Falls back to city id "1" when no city has been saved.
        String city_id = (String) SP.get(this, "CITY_ID","1");
        HttpMethods.getInstance().applyCoupon(subscriber,user.getUser_id(),user.getSkey(), Const.APP_NAME,city_id);
        // The start timestamp is stored after the request is issued, under the same key that
        // onNext reads.
        SP.put(this, "http://api.shop.example/coupon/Apply/",System.currentTimeMillis());
    }

    /**
     * 加载指定JS片段
     */
    private void loadJS() {
        if(webView != null){
            // The coupon title gets Const.JS_COUPLE; any other title gets a snippet that removes
            // the listed page elements and relies on the page providing $.
            if(title.equals("优惠券")){
                webView.loadUrl(Const.JS_COUPLE);
            }else{
                webView.loadUrl("javascript:"
                        + "$(\".app-hide,.toptitle,.apply,.index-add,.need,.fault-footer\").remove();"+
                        "$(\"footer,.apply-bar\").remove();\n");
            }
        }
    }
    private void initListener() {
        //返回
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        //分享
        toolbar.setOnLeftImg2Listener(new TogoToolbar.OnLeft2ClickListener() {
            @Override
            public void onLeft2Click() {
                // The popup is created on the first share click and reused afterwards; this
                // activity is both its listener and the owner of its anchor view.
                if(sharePopupWindow == null){
                    sharePopupWindow = new SharePopupWindow(WebViewQuoteActivity.this, quote_root_view, WebViewQuoteActivity.this);
                }
                sharePopupWindow.switchPopup(true);
                ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM2, 0);
            }
        });
        //客服
        toolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                openConsult();
            }
        });
    }

    /**
     * 点击back键，若有webView无法后退，退回上个页面
     */
    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first, and closes the activity only when there
        // is no earlier page.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    //分享
    @Override
    public void onPopupClick(int position, SharePopupWindow.Bean bean) {
        // Shares the title, url and imgUrl from the extras with a single-space description and the
        // group-buy type; position is passed through to ShareUtils unchanged.
        ShareUtils.getInstance().share(this, position, ShareUtils.TYPE_GROUP_BUY, title, " ",url, imgUrl);
    }

    //供js调用的方法，本地调用接口。
    public class FromHtml {
        @JavascriptInterface // sdk17版本以上加上注解
        public void doJavaMethod() { //自由预约
            FreeReservationActivity.startActivity(WebViewQuoteActivity.this,"团建材家具","免费抢票","");
        }
        @JavascriptInterface
        public void doJavaKpzx() {//快批装修
            // Opens the reservation result screen with an empty phone and JUDGMENT set to "0".
            Intent intent = new Intent(WebViewQuoteActivity.this,SuccessReservationActivity.class);
            intent.putExtra(SuccessReservationActivity.PHONE,"");
            intent.putExtra(SuccessReservationActivity.JUDGMENT,"0");
            startActivity(intent);
        }
    }
    /**
     * 打开小能客服
     */
    private void openConsult() {
        int status = Ntalker.getInstance().startChat(getApplicationContext(), "YOUR_NTALKER_SETTING_ID", "小家装修管家", null, null, null, false);
        // A status of 0 means the chat window opened; any other value is logged as the error code,
        // and the custom event below is sent either way.
        if (status == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + status);
        }
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
    }
    @Override
    protected void onDestroy() {
        // Stops loading and removes the script bridge before destroy; all of this must happen
        // before unbind nulls webView.
        if (webView != null) {
            webView.stopLoading();
            webView.removeJavascriptInterface("htmlCallAndroid");
            webView.destroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    @Override
    protected void onResume () {
        super.onResume();
        // The page name must match the one in onPause, so that start and end pair up for page
        // statistics.
        MobclickAgent.onPageStart("免费设计、装修管家");  // 统计页面
        MobclickAgent.onResume(this);       // 统计时长
    }
    @Override
    protected void onPause () {
        super.onPause();
        MobclickAgent.onPageEnd("免费设计、装修管家");
        MobclickAgent.onPause(this);
    }
}
