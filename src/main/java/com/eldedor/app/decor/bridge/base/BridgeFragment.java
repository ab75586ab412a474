/*
 * Base fragment for screens that host a BridgeWebView and send its page events to a
 * BridgePresenter. The composer field equips the view's builder with the native callback object
 * and a client whose page-finished and interception hooks defer to mPresenter, then to overridable
 * hooks here. On attach the fragment gives its back listener to a BaseActivity host, so Back first
 * walks the WebView history. A share button shown at a page's request is hidden again when history
 * steps back.
 */
package com.eldedor.app.decor.bridge.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.BridgeWebViewClient;
import com.eldedor.app.decor.bridge.NativeInjection;
import com.eldedor.app.decor.bridge.OnClickShareListener;
import com.eldedor.app.decor.bridge.bean.WareInfoDialogModel;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;

/**
 * 实现 WebView Fragment 公共基础.
 */
public abstract class BridgeFragment<T extends BridgePresenter> extends BaseFragment<T> {

    /**
     * Set on the first finished page and never cleared, so onWebContentLoaded runs once per
     * fragment while onWebTitleLoaded runs after every finished page.
     */
    protected boolean isWebContentLoaded = false;
    /**
     * Page-to-native callbacks, passed to the view by the composer below; each one forwards to
     * this fragment's message, login, share or dialog handling.
     */
    protected NativeInjection mNativeInjection = new NativeInjection() {
        @Override
        public void toast(String desc) {
            showMessage(desc);
        }

        @Override
        public void showLogin(String message) {
            gotoLogin(message);
        }

        @Override
        public void showShareButton(OnClickShareListener onClickShareListener) {
            // Stored before the button is shown, because the click handler set there reads this
            // field.
            mOnClickShareListener = onClickShareListener;
            BridgeFragment.this.showShareButton();
        }

        @Override
        public void showWareInfoDialog(WareInfoDialogModel model) {
            BridgeFragment.this.showWareInfoDialog(model);
        }
    };

    /**
     * Page events arriving through this client call mPresenter, so the presenter must be in place
     * before the view built from this composer loads anything.
     */
    protected BridgeWebView.Builder.BridgeWebViewComposer mBridgeWebViewComposer = new BridgeWebView.Builder.BridgeWebViewComposer() {
        @Override
        public void compose(BridgeWebView.Builder builder) {
            builder.
                    injectNativeImpl(mNativeInjection).
                    injectWebViewClient(new BridgeWebView.Builder.ClientInjection() {

                        @Override
                        public BridgeWebViewClient injectWebViewClient(BridgeWebView bridgeWebView) {
                            return new BridgeWebViewClient(bridgeWebView) {
                                @Override
                                public void onPageFinished(WebView webView, String url) {
                                    super.onPageFinished(webView, url);
                                    // Order per finished page: presenter first, then the title
                                    // hook, then the one-time content hook.
                                    mPresenter.onPageFinished(webView, url);
                                    onWebTitleLoaded(webView.getTitle());

                                    if (!isWebContentLoaded) {
                                        isWebContentLoaded = true;
                                        onWebContentLoaded();
                                    }
                                }

                                @Override
                                protected boolean shouldUrlIntercept(Uri uri, String url) {
                                    return mPresenter.shouldUrlIntercept(uri, url);
                                }

                                @Override
                                protected boolean shouldSchemeIntercept(String scheme) {
                                    return mPresenter.shouldSchemeIntercept(scheme);
                                }

                            };
                        }
                    });
        }
    };
    /**
     * 加载的 h5 页面
     */
    @Nullable
    protected BridgeWebView mBridgeWebView;
    /**
     * Set only through the native share callback; the share view's click handler invokes it.
     */
    private OnClickShareListener mOnClickShareListener;
    /**
     * 页面回退监听
     */
    @Nullable
    private final BaseActivity.OnBackPressedListener mBackPressedListener;

    /**
     * interceptBackPress runs during this constructor, before subclass fields are initialised, so
     * an override must answer without its own fields; false leaves the listener null, and that
     * null is what gets registered with the activity.
     */
    public BridgeFragment() {
        if (interceptBackPress()) {
            mBackPressedListener = this::webViewBack;
        } else {
            mBackPressedListener = null;
        }
    }

    @Nullable
    protected abstract View customShareButton();

    protected void onWebContentLoaded() {

    }

    protected void onWebTitleLoaded(@Nullable String title) {

    }

    /**
     * 是否拦截 Back 按键事件, 由 WebView 进行页面后退操作, 否则交给 Activity 处理.
     *
     * @return 默认拦截
     */
    protected boolean interceptBackPress() {
        return true;
    }

    /**
     * 弹出分享 View
     */
    protected void showShareButton() {
        // A null view means the subclass offers no share button, and the call does nothing.
        View view = customShareButton();
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> mOnClickShareListener.onClickShare());
    }

    protected void showWareInfoDialog(WareInfoDialogModel model) {

    }

    public void showWareDialog() {
    }

    /**
     * 加载指定 url.
     */
    public void loadUrl(String url) {
        if (mBridgeWebView != null) {
            mBridgeWebView.loadUrl(url);
            // The same URL is also passed to VdsAgent with the view, after the view itself starts
            // loading.
            VdsAgent.loadUrl((View) mBridgeWebView, url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request 32, answers the page's login callback with the profile service's current
            // state: true with the user bean when logged in, otherwise false with null.
            case 32:
                ProfileInterface profileInterface = ModelFactory.getProfileService();
                if (mBridgeWebView == null) return;
                if (profileInterface.isUserLogin()) {
                    mBridgeWebView.loginCallback(true, profileInterface.getLoginUserBean());
                } else {
                    mBridgeWebView.loginCallback(false, null);
                }
                break;
        }
    }


    public void showSharePopupWithFlag(int shareMode) {
        if (mBridgeWebView != null) {
            mBridgeWebView.showSharePopupWithFlag(shareMode);
        }
    }

    public void showSharePopupWithSource(String source, BridgeWebView.ShareSource shareSource) {
        if (mBridgeWebView != null) {
            mBridgeWebView.showSharePopupWithSource(source, shareSource);
        }
    }

    public void finishWebPage() {
        if (mBridgeWebView != null) {
            // The view is stopped, its history cleared and destroyed before the host activity is
            // finished.
            mBridgeWebView.stopLoading();
            mBridgeWebView.clearHistory();
            mBridgeWebView.destroy();
        }
        getActivity().finish();
    }

    /**
     * 设置 BaseActivity#BackPressed #mBackPressedListener
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads lead here, so the listener is registered whichever one the
        // platform calls.
        onAttachOperate();
    }

    /**
     * 设置 BaseActivity#BackPressed #mBackPressedListener
     */
    @SuppressWarnings("deprecated")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttachOperate();
    }

    private void onAttachOperate() {
        Activity activity = getActivity();
        // Only a BaseActivity host receives the listener; any other host gets a warning, and Back
        // is then handled without the WebView.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setOnBackPressedListener(mBackPressedListener);
        } else {
            Debug.w("Fragment 所属的 Activity 不是 BaseActivity 的子类.");
        }
    }

    /**
     * 回退到上一个页面
     */
    protected final void webViewBack() {
        // With history, one page is popped and a visible share button is hidden until a page asks
        // for it again through the native share callback; without history, the fragment's own
        // goBack takes over.
        if (mBridgeWebView != null && mBridgeWebView.canGoBack()) {
            mBridgeWebView.goBack();
            View view = customShareButton();
            if (view != null) {
                if (view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }
        } else {
            goBack();
        }
    }

    @Override
    public void onDestroy() {
        // The reference is read before super.onDestroy, and that view is stopped and destroyed
        // after the base teardown.
        final BridgeWebView webView = mBridgeWebView;
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }
}
