/*
 * Wraps the JsBridge web view in an AgentWeb setup and answers page script requests with native
 * actions. A Builder collects the container, link, client and NativeInjection, and build() creates
 * the view, gets a client for it, then runs setUpWithBuilder, which loads the link and registers
 * the bridge handlers. Those handlers call the anonymous WareJsBridgeCallback, which hands
 * dialogs, toasts and login to the NativeInjection and keeps share fields and pending login and
 * share callbacks on the view until the native side reports back. The view also listens on
 * EventBus for branch changes and tears down web and bridge state on ON_DESTROY.
 */
package com.eldedor.app.decor.bridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.WebLifeCycle;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.BuildConfig;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.bean.AliMallClass;
import com.eldedor.app.decor.bridge.bean.ConsultationClass;
import com.eldedor.app.decor.bridge.bean.CopyTextClass;
import com.eldedor.app.decor.bridge.bean.ShareClass;
import com.eldedor.app.decor.bridge.bean.WareInfoDialogModel;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.view.CustomService;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.event.OnBranchChangedEvent;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.ju.bean.ShareBean;
import com.eldedor.app.model.profile.bean.UserBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BridgeWebView extends com.github.lzyzsd.jsbridge.BridgeWebView implements LifecycleObserver {

    /**
     * Set only when a page asks to log in through onLogin; loginCallback reports the native result
     * to it and does nothing while it is null.
     */
    private LoginCallBack mLoginCallBack;

    public interface OnScrollChangedListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Private, so views come only from Builder.build. The EventBus registration here is undone
     * only in onDestroy, which runs by itself only when the context is a LifecycleOwner.
     */
    private BridgeWebView(Context context) {
        super(context);
        EventBus.getDefault().register(this);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * Copied from the builder in setUpWithBuilder; build() refuses to run without one, and the
     * bridge callbacks below call it directly.
     */
    NativeInjection mNativeInjection;

    public static class Builder {

        /**
         * Lets the caller create the client from the finished web view, since the JsBridge client
         * is constructed around the view it serves.
         */
        public interface ClientInjection {

            BridgeWebViewClient injectWebViewClient(BridgeWebView webView);
        }

        /**
         * Groups several builder calls into one reusable step, applied through compose.
         */
        public interface BridgeWebViewComposer {

            void compose(Builder builder);
        }

        private BridgeWebViewClient mWebViewClient;
        /**
         * Held weakly, so build() throws if the context was collected before it runs.
         */
        private WeakReference<Context> mContextReference;

        private String mLinkUrl;
        private boolean mLoadingProgress = true;
        private boolean mLoadErrorView = false;
        private ClientInjection mInjection;

        private NativeInjection mNativeInjection;

        private ViewGroup mContainer;
        private ViewGroup.LayoutParams mLayoutParams;

        public Builder(@NonNull Context context) {
            mContextReference = new WeakReference<>(context);
        }

        public Builder setWebContainer(@NonNull ViewGroup container, @NonNull ViewGroup.LayoutParams layoutParams) {
            mContainer = container;
            mLayoutParams = layoutParams;
            return this;
        }

        /**
         * Rebuilds the link and stores it. For the recognised hosts, from, app_version, app_name
         * and utm_term are appended only when absent or empty, so a link already carrying from=web
         * keeps it and gains the other three. Then every entry of params is appended after those
         * defaults; Uri.Builder appends rather than replaces, so a name already in the link
         * appears twice.
         */
        public Builder setLinkUrl(@NonNull String linkUrl, @Nullable Map<String, String> params) {
            Uri uri = Uri.parse(linkUrl);
            Uri.Builder builder = uri.buildUpon();
            String host = uri.getHost();
            if (ValidateKit.assertNotEmpty(host) && (host.contains("homeapp.example") || host.contains("metroguide.example") || host.contains("metroguide-cn.example"))) {
                if (ValidateKit.assertEmpty(uri.getQueryParameter("from"))) {
                    builder.appendQueryParameter("from", "app");
                }

                if (ValidateKit.assertEmpty(uri.getQueryParameter("app_version"))) {
                    builder.appendQueryParameter("app_version", BuildConfig.VERSION_NAME);
                }

                if (ValidateKit.assertEmpty(uri.getQueryParameter("app_name"))) {
                    builder.appendQueryParameter("app_name", "eldedor");
                }

                if (ValidateKit.assertEmpty(uri.getQueryParameter("utm_term"))) {
                    builder.appendQueryParameter("utm_term", BuildConfig.CHANNEL);
                }
            }

            if (ValidateKit.assertNotEmpty(params)) {
                for (String name : params.keySet()) {
                    builder.appendQueryParameter(name, params.get(name));
                }
            }

            mLinkUrl = builder.toString();
            return this;
        }

        public Builder disableLoadingProgress() {
            mLoadingProgress = false;
            return this;
        }

        public Builder openLoadErrorView() {
            mLoadErrorView = true;
            return this;
        }

        public Builder injectWebViewClient(@NonNull ClientInjection injection) {
            mInjection = injection;
            return this;
        }

        public Builder injectNativeImpl(@NonNull NativeInjection nativeInjection) {
            mNativeInjection = nativeInjection;
            return this;
        }

        public Builder compose(BridgeWebViewComposer composer) {
            composer.compose(this);
            return this;
        }

        /**
         * Checks in order that the context is still alive, that container, layout params and link
         * are set, and that a native injection is set. The view must exist before the client,
         * because the client is built around it, and the client must exist before
         * setUpWithBuilder, which hands it to AgentWeb.
         */
        public BridgeWebView build() {
            if (mContextReference.get() == null) {
                throw new IllegalStateException("Fragment 的弱引用被回收了?!");
            }

            if (mContainer == null || mLayoutParams == null || Empty.isEmpty(mLinkUrl)) {
                throw new IllegalArgumentException("布局设置存在问题, 还想不想加载内嵌页了?");
            }

            if (mNativeInjection == null) {
                throw new IllegalArgumentException("还想不想正常使用JsBridge了???");
            }

            BridgeWebView webView = new BridgeWebView(mContextReference.get());
            if (mInjection != null) {
                mWebViewClient = mInjection.injectWebViewClient(webView);
            } else {
                mWebViewClient = new BridgeWebViewClient(webView);
                Debug.w("Here generated a default WebViewClient, for without calling injectWebViewClient() explicitly, which can not intercept any url.");
            }
            webView.setUpWithBuilder(this);

            // Clears any hardware or software layer, so the view draws without an offscreen
            // buffer.
            webView.setLayerType(View.LAYER_TYPE_NONE, null);

            return webView;
        }

        /**
         * @param scrollable false:不能滚动, true:可以滚动
         * @return Builder
         */
        public Builder enableWebScroll(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        /**
         * Read once in setUpWithBuilder; true by default, so pages scroll unless
         * enableWebScroll(false) was called.
         */
        private boolean scrollable = true;
    }

    private boolean mScrollable = true;
    private AgentWeb mAgentWeb;

    /**
     * Copies builder state into the view and starts loading: the progress indicator and error
     * layout follow the builder flags, AgentWeb takes this view and the builder's client, and go()
     * loads the link. Bridge handlers are registered after mNativeInjection is set; the callbacks
     * read it each time a page message arrives.
     */
    private void setUpWithBuilder(Builder builder) {
        mScrollable = builder.scrollable;
        AgentWeb.IndicatorBuilder indicatorBuilder = AgentWeb
            .with(requireActivity())
            .setAgentWebParent(builder.mContainer, builder.mLayoutParams);

        AgentWeb.CommonBuilder commonBuilder;

        if (builder.mLoadingProgress) {
            commonBuilder = indicatorBuilder.useDefaultIndicator();
        } else {
            commonBuilder = indicatorBuilder.closeIndicator();
        }

        if (builder.mLoadErrorView) {
            commonBuilder.setMainFrameErrorView(R.layout.layout_common_error, com.norvonia.togo.R.id.tv_reload);
        }

        mAgentWeb = commonBuilder
            .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())
            .setWebView(this)
            .setWebViewClient(builder.mWebViewClient)
            .setWebChromeClient(new WebChromeClient())
            .createAgentWeb()
            .ready()
            .go(builder.mLinkUrl);

        mNativeInjection = builder.mNativeInjection;

        registerBridgeHandler();
    }

    /**
     * Goes through AgentWeb's loader, so it works only after setUpWithBuilder has created
     * mAgentWeb.
     */
    public void loadWebUrl(@NonNull String url) {
        mAgentWeb.getUrlLoader().loadUrl(url);
    }

    private void registerBridgeHandler() {
        // Registers every handler name that JsBridge returns against this view; each handler is
        // wired to the default callback and context built below.
        Map<String, BridgeHandler> stringBridgeHandlerMap = JsBridge.registerJsBridge(generateDefaultCallback(), generateDefaultContext());
        if (Empty.isNotEmpty(stringBridgeHandlerMap)) {
            for (String handlerName : stringBridgeHandlerMap.keySet()) {
                this.registerHandler(handlerName, stringBridgeHandlerMap.get(handlerName));
            }
        }
    }

    @Nullable
    public WebLifeCycle webLifeCycle() {
        if (mAgentWeb != null) {
            return mAgentWeb.getWebLifeCycle();
        }

        return null;
    }

    /**
     * Casts without a check, so a call from a context that is not an Activity throws
     * ClassCastException; generateDefaultContext checks first and returns null instead.
     */
    private Activity requireActivity() {
        return (Activity) getContext();
    }

    /**
     * Selects how showSharePopupWithSource parses its data; WZX has no case there and takes the
     * default branch.
     */
    public enum ShareSource {
        PIN_DETAIL, PIN_GROUP_DETAIL, WZX
    }

    private JsBridgeCallback generateDefaultCallback() {
        return new WareJsBridgeCallback() {

            @Override
            public void showWareDialog(@NonNull WareInfoDialogModel model) {
                mNativeInjection.showWareInfoDialog(model);
            }

            @Override
            public void onLocation(@NonNull String url) {
                Router.jumpTo(getContext(), url);
            }

            @Override
            public void onLogin(@NonNull String url, @NonNull LoginCallBack callBack) {
                mLoginCallBack = callBack;
                mNativeInjection.showLogin(url);
            }

            @Override
            public void onShare(@NonNull ShareClass shareClass, @NonNull ShareCallback callback) {
                mShareCallBack = callback;

                mShareTitle = shareClass.getTitle();
                mShareImage = shareClass.getIcon();
                mShareUrl = shareClass.getLink();
                mShareDescription = shareClass.getDesc();
                mShareType = 5;
                showSharePopWindow();
            }

            @Override
            public void onCopy(@NonNull CopyTextClass copyTextClass) {
                // If the clipboard service is unavailable, the copy request is dropped without a
                // message.
                ClipboardManager cm = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText(null, copyTextClass.getContent()));
                }
            }

            @Override
            public void onConsultation(@NonNull ConsultationClass consultationClass) {
                CustomService.gotoQiyuService(requireActivity(), consultationClass.getSourceUrl(), consultationClass.getTitle());
            }

            @Override
            public void showShareButton(@NonNull OnClickShareListener listener) {
                mNativeInjection.showShareButton(listener);
            }

            @Override
            public void openAliMall(@NonNull AliMallClass aliMallClass) {
                Map<String, String> exParams = new HashMap<>();
                exParams.put("isv_code", "appisvcode");

                AlibcPage alibcPage = new AlibcPage(aliMallClass.getUrl());
                AlibcShowParams showParams = new AlibcShowParams(OpenType.Native, false);
                if (Empty.isNotEmpty(aliMallClass.getLinkKey())) {
                    showParams.setClientType(aliMallClass.getLinkKey());
                }

                AlibcTrade.show(((Activity) getContext()), alibcPage, showParams, null, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(TradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
            }

            @Override
            public void toast(@NonNull String info) {
                mNativeInjection.toast(info);
            }
        };
    }

    private JsBridgeContext generateDefaultContext() {
        // Returns null rather than throwing when the context is not an Activity.
        return () -> {
            if (getContext() instanceof Activity) {
                return (Activity) getContext();
            }
            return null;
        };
    }

    private String mShareImage;
    private String mShareTitle;
    private String mShareDescription;
    private String mShareUrl;
    private int mShareType;
    /**
     * Prevents stacked popups: set once switchPopup opens one, and cleared when a share target is
     * picked or the popup is cancelled.
     */
    private boolean isSharePopWindowOpen = false;
    ShareCallback mShareCallBack;

    /**
     * The share fields are read when a target is chosen, not when the popup is built, so values
     * stored after this call are still used. Copying is offered only when a share URL was already
     * set at build time.
     */
    private void showSharePopWindow() {
        if (isSharePopWindowOpen) {
            return;
        }

        SharePopupWindow window = new SharePopupWindow(requireActivity(), BridgeWebView.this, (index, bean) -> {
            isSharePopWindowOpen = false;
            // Each outcome answers the stored page callback, if any, and shows a toast; the
            // callback stays stored for later shares.
            ShareUtils.getInstance().share(requireActivity(),
                    index,
                    mShareType,
                    mShareTitle,
                    mShareDescription,
                    mShareUrl,
                    mShareImage,
                    new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            if (mShareCallBack != null) {
                                mShareCallBack.shareResult(true, "分享成功");
                            }
                            mNativeInjection.toast("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            if (mShareCallBack != null) {
                                mShareCallBack.shareResult(false, "分享失败");
                            }
                            mNativeInjection.toast("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            if (mShareCallBack != null) {
                                mShareCallBack.shareResult(false, "分享取消");
                            }
                            mNativeInjection.toast("分享取消");
                        }
                    });
        }).setCanCopy(Empty.isNotEmpty(mShareUrl));
        window.setOnPopupCancelListener(new SharePopupWindow.OnPopupCancelListener() {
            @Override
            public void onCancel() {
                isSharePopWindowOpen = false;
            }
        });
        window.switchPopup(true);
        isSharePopWindowOpen = true;
    }

    /**
     * 提供原生界面, 登录操作后需要执行Callback回调,用于JsBridge回传数据
     *
     * @param success 登录是否成功
     * @param data    用户数据
     */
    public void loginCallback(boolean success, @Nullable UserBean data) {
        // Nothing to report unless a page started the login through onLogin.
        if (mLoginCallBack == null) {
            return;
        }

        // Success needs both the flag and user data; success with null data is reported as a
        // failure.
        if (success && data != null) {
            mLoginCallBack.loginSuccess(data);
        } else {
            mNativeInjection.toast("登录取消或失败");
            mLoginCallBack.loginFailed("登录取消或失败");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        WebLifeCycle webLifeCycle = webLifeCycle();
        if (webLifeCycle != null) {
            webLifeCycle.onDestroy();
        }
        // Bridge teardown follows the web lifecycle's destroy, and the EventBus unregister matches
        // the constructor's register.
        JsBridge.unregisterJsBridge();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBranchSelectEvent(OnBranchChangedEvent event) {
        // Events carry the hash code of the sending context; an event from this view's own context
        // is ignored, and any other branch change reloads the page.
        if (getContext() == null || event.getContext() == getContext().hashCode()) {
            return;
        }

        reload();
    }

    /**
     * 分享弹窗显示
     *
     * @param id 从分享弹窗中获取分享内容[文案/标题/图片]的依据
     */
    public void showSharePopupWithFlag(int id) {
        // Fetches share content for the id. On success the popup opens and the fetched values fill
        // the share fields, which the popup reads when a target is picked; on failure the service
        // message is shown as a toast.
        ModelFactory.getJuService().getForward(id, new JuInterface.GetForwardCallback() {
            @Override
            public void onSuccess(@NonNull ShareBean shareBean) {
                showSharePopWindow();
                mShareTitle = shareBean.getForwardTitle();
                mShareImage = shareBean.getImagesUrl();
                mShareUrl = shareBean.getShareUrl();
                mShareDescription = shareBean.getForwardDescription();
            }

            @Override
            public void onFailed(int code, @NonNull String error) {
                mNativeInjection.toast(error);
            }
        });
    }

    /**
     * 按来源解析分享数据并弹出分享弹窗
     *
     * @param data   分享的数据
     * @param source 分享数据的来源
     */
    public void showSharePopupWithSource(String data, ShareSource source) {
        // PIN_DETAIL data is split on '|' into title, description, image and URL, with the title
        // kept from index 28 onward. PIN_GROUP_DETAIL data is a URI whose forword_ query
        // parameters hold the same four values. Other sources only log, and the popup still opens
        // with whatever share fields were set before.
        switch (source) {
        case PIN_DETAIL:
            String[] result = data.split("\\|");
            mShareTitle = result[0].substring(28);
            mShareDescription = result[1];
            mShareImage = result[2];
            mShareUrl = result[3];
            break;
        case PIN_GROUP_DETAIL:
            Uri uri = Uri.parse(data);
            mShareTitle = uri.getQueryParameter("forword_title");
            mShareImage = uri.getQueryParameter("forword_image");
            mShareUrl = uri.getQueryParameter("forword_url");
            mShareDescription = uri.getQueryParameter("forword_desc");
            break;
        default:
            Debug.wtf("分享的 Source 来源无法确定, Url: " + data);
            break;
        }

        showSharePopWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新测量webView高度
        int newHeightMeasureSpec = heightMeasureSpec;
        // With scrolling off, the height spec becomes AT_MOST with a size far beyond any screen,
        // so the view measures to its full content height and an enclosing scroller does the
        // scrolling; the shift keeps the size within the bits a MeasureSpec reserves for size.
        if(!mScrollable){
            // 不可滚动时按内容高度展开
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);

    }

    private OnScrollChangedListener onScrollChangedListener;

    /**
     * Forwards every scroll change to the listener, if one is set, after the base view has handled
     * it.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }
}
