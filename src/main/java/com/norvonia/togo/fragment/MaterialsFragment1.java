/*
 * Hosts a city-specific web page inside the home screen and adds native controls around it.
 * onCreateView binds the views and reads the saved city to build the page URL. It then loads the
 * page behind a loading GIF, or shows a failure image when offline, fetches the share title and
 * image for that city, and wires the toolbar's share and chat buttons. Page script calls through
 * the htmlCallAndroid bridge to open a ticket screen, or posts handler messages that hide or show
 * the toolbar and the activity's radio group. A CityEvent from EventBus rebuilds the URL and
 * reloads both the page and the share data.
 */
package com.norvonia.togo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import cn.xiaoneng.uiapi.Ntalker;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.norvonia.togo.DemoApplication;
import com.norvonia.togo.FreeRushTicketActivity;
import com.norvonia.togo.MainActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.SuccessCustomDemandActivity;
import com.norvonia.togo.activity.WebViewHomeActivity;
import com.norvonia.togo.bean.CityForward;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.event.CityEvent;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.NetUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.ShareUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

public class MaterialsFragment1 extends BaseFragment implements SharePopupWindow.OnPopupClickListener {
    private static final String TAG = MaterialsFragment1.class.getSimpleName();

    private static Fragment fragment = null;

    /**
     * Hands back the same instance on every call until onDestroy clears the static reference; only
     * then is a fresh fragment made.
     */
    public static Fragment newInstance() {
        if (fragment == null) {
            fragment = new MaterialsFragment1();
        }
        return fragment;
    }

    @Bind(R.id.toolbar) TogoToolbar toolbar;
    @Bind(R.id.f_material_webView) WebView webView;
    @Bind(R.id.f_material_img) ImageView imgLoading;

    /**
     * Read once at bind time and used as the page name for the analytics calls in onResume and
     * onPause.
     */
    @BindString(R.string.umeng_home_material_decor)
    String strHomeMaterialDecor;  //首页主材装饰页面名称

    private WebSettings webSettings;
    private View rootView;
    /**
     * url is built in initData and rebuilt on a city change; forwardImg and forwardTitle stay
     * unset until loadData gets a response with error 0, and they feed onPopupClick.
     */
    private String cityName, url, forwardImg, forwardTitle;

    private RadioGroup radioGroup;

    private SharePopupWindow sharePopupWindow;

    /**
     * Created on the thread that builds the fragment, so bridge calls coming from page script have
     * their view changes run on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by the page's closeWindow call, which brings both bars back.
                case Integer.MAX_VALUE:
                    toolbar.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.VISIBLE);
                    break;
                // Sent by openWindow, which hides both bars and gives the page the full area.
                case Integer.MAX_VALUE - 1:
                    toolbar.setVisibility(View.GONE);
                    radioGroup.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_materials_1, container, false);
        // Views must be bound before initView touches webView, and initData must run before
        // initView and loadData because they read url and cityName.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView, so city events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        initData();
        initView();
        loadData();
        initListener();
        return rootView;
    }

    private void initData() {
        // The cast expects a String under CITY_NAME. Example: with nothing saved, cityName is 杭州
        // and url ends in city_name=杭州&app=android.
        cityName = (String) SP.get(getActivity(), "CITY_NAME", "杭州");
        url = "http://m.decor.example/citytogo/?city_name=" + cityName+"&app=android";
    }

    private void initView() {

        // Connectivity is checked only at creation. When offline, the failure image is shown, the
        // web view stays hidden and no page is requested.
        if (NetUtils.isConnected(getActivity())) {
            showWebView();
        }else {
            Glide.with(this).load(R.drawable.ic_loading_fail).into(imgLoading);
            webView.setVisibility(View.GONE);
        }

        // The cast expects the host to be MainActivity; handler messages toggle this group
        // together with the toolbar.
        radioGroup = ((MainActivity)getActivity()).radioGroup;
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // The popup is built on the first tap and reused afterwards; the chosen target
                // comes back through onPopupClick.
                if(sharePopupWindow == null) {
                    sharePopupWindow = new SharePopupWindow(getActivity(), rootView, MaterialsFragment1.this);
                }
                sharePopupWindow.switchPopup(true);
            }
        });

        toolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                // A return of 0 means the chat opened and any other value is an error code; both
                // outcomes are only logged, and the conversion event below is sent either way.
                int code = Ntalker.getInstance().startChat(mActivity, "YOUR_NTALKER_SETTING_ID", "装修管家", null, null,null,false);
                if (code == 0) {
                    Log.e("startChat", "打开聊窗成功");
                } else {
                    Log.e("startChat", "打开聊窗失败，错误码:" + code);
                }
                ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0L);

            }
        });
    }

    private void loadData() {
        Subscriber<CityForward> subscriber = new Subscriber<CityForward>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("Throwable","Throwable");
            }

            @Override
            public void onNext(CityForward cityForward) {
                // An error of 0 marks success; otherwise the server message is shown as a toast
                // and the previous share values are kept.
                if(cityForward.getError()==0){
                    forwardImg = CommonUtils.formatImageUrl(cityForward.getData().getForward_pic());
                    forwardTitle = cityForward.getData().getForward_title();
                }else{
                    T.showShort(getActivity(),cityForward.getMessage());
                }

            }
        };

        // The request is asynchronous, so the share fields are filled some time after onCreateView
        // returns.
        HttpMethods.getInstance().getCityForward(subscriber, cityName);
    }

    @SuppressLint("JavascriptInterface")
    private void showWebView() {

        webView.requestFocus();
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The null checks cover callbacks that arrive after unbind. The removal script
                // runs on every progress tick, so elements added later in loading are removed too;
                // it calls the page's own $ function.
                if (imgLoading != null && webView != null) {
                    // 去掉网页中不需要在应用内显示的部分
                    webView.loadUrl("javascript:$(\".app-hide,.toptitle,.apply,.index-add,.need,.fault-footer\").remove();$(\"footer,.apply-bar\").remove();\n");
                    // Example: at progress 60 the loading GIF keeps showing; at 80 it is swapped
                    // for the web view, before the page has fully finished.
                    if (newProgress > 75) {
                        imgLoading.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e(TAG,"error");
                // Any failed request, including one for a sub-resource, replaces the page with the
                // failure image.
                imgLoading.setVisibility(View.VISIBLE);
                Glide.with(MaterialsFragment1.this).load(R.drawable.ic_loading_fail).transition(DrawableTransitionOptions.withCrossFade()).into(imgLoading);
                webView.setVisibility(View.GONE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL stops WebView from navigating by itself. The
                // success prefix opens a native screen, the map prefix opens a separate web
                // activity titled 地图, and any other URL is loaded into this view explicitly.
                if(url.startsWith("http://m.decor.example/success/success/")){
                    ActivityUtils.startActivity(getActivity(), SuccessCustomDemandActivity.class);

                }else if (url.startsWith("http://m.maps.example/map.html")) {
                    WebViewHomeActivity.startActivity(getActivity(), "地图", "地图", url, "", "", "");
                }else{
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Caching is off, so every load fetches fresh content; JavaScript must be on for both the
        // removal script and the bridge.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The loading GIF stays until progress passes 75; Glide caches the decoded resource on
        // disk.
        Glide.with(DemoApplication.getContext()).asGif().load(R.drawable.ic_loading_ing).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgLoading);

        //暴露给js调用java方法的对象，JavaScript中对应window.htmlCallAndroid
        webView.addJavascriptInterface(getHtmlObject(), "htmlCallAndroid");

        // The URL is passed through formatLinkUrl before loading, the same as in
        // onEventMainThread.
        webView.loadUrl(CommonUtils.formatLinkUrl(url));

    }

    private Object getHtmlObject() {
        // Page script can call only the methods marked @JavascriptInterface. WebView runs them on
        // a background thread, which is why the bar changes go through handler rather than
        // touching the views directly.
        Object insertObj = new Object() {

            @JavascriptInterface
            public void doJavaMethod() {
                Intent intent = new Intent(getActivity(),FreeRushTicketActivity.class);
                intent.putExtra(FreeRushTicketActivity.NUM, "免费抢票");
                startActivity(intent);
            }

            @JavascriptInterface
            public void openWindow(){

                // A delay of 0 just queues the message on the handler's looper.
                handler.sendEmptyMessageDelayed(Integer.MAX_VALUE - 1, 0);
            }

            @JavascriptInterface
            public void closeWindow(){
                handler.sendEmptyMessageDelayed(Integer.MAX_VALUE, 0);
            }

        };
        return insertObj;
    }

    /**
     * 调用js方法 apiForApp
     */
    public void apiForApp(){
        // Calls a global function defined by the page; no result comes back to Java.
        webView.loadUrl("javascript:apiForApp()");

    }

    public boolean isCanGoBack(){
        // Tells the host whether a back press can be used by the page history; webView must still
        // be bound.
        return webView.canGoBack();
    }

    public void goBack(){
        if(webView!=null){

            webView.goBack();

            // The title is reset to the fixed 团建材 after each back step, whatever page is reached.
            toolbar.setMiddleText("团建材");
        }
    }


    @Override
    public void onPopupClick(int position, SharePopupWindow.Bean bean) {
        // Shares the current city page URL with the fetched title and image, using a single space
        // as the description.
        ShareUtils.getInstance().share(getActivity(),position, ShareUtils.TYPE_GROUP_BUY,forwardTitle," ",url,forwardImg);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and is paired with onPageEnd under the same name in onPause.
        MobclickAgent.onPageStart(strHomeMaterialDecor); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(strHomeMaterialDecor); //统计页面
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance created by newInstance is not dropped.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed on so the sharing library can finish its flow, and then the share
        // popup is closed.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        sharePopupWindow.switchPopup(false);
    }

    public void onEventMainThread(CityEvent cityEvent) {
        // EventBus delivers this on the main thread because of the onEventMainThread name. For the
        // same city nothing reloads; for a new city the URL is rebuilt as in initData, the share
        // data is fetched again and the page is reloaded.
        if (!cityName.equals(cityEvent.getCityName())) {
            cityName = cityEvent.getCityName();
            url = "http://m.decor.example/citytogo/?city_name=" + cityName+"&app=android";
            loadData();
            //切换了城市 做刷新
            webView.loadUrl(CommonUtils.formatLinkUrl(url));
        }
    }

}
