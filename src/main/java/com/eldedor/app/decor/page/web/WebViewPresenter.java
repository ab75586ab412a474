/*
 * Drives the web page through WebViewContract.View. On the first start it registers the JS bridge,
 * takes an optional toolbar title from the link's title query parameter and loads the link. Bridge
 * callbacks store share data, a pending login callback and a page-supplied share listener. Later,
 * clickShare, sharePopWindowClick and onActivityResult use and clear these. The bridge is
 * unregistered in destroy only if start registered it.
 */
package com.eldedor.app.decor.page.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.decor.bridge.JsBridge;
import com.eldedor.app.decor.bridge.JsBridgeCallback;
import com.eldedor.app.decor.bridge.LoginCallBack;
import com.eldedor.app.decor.bridge.OnClickShareListener;
import com.eldedor.app.decor.bridge.ShareCallback;
import com.eldedor.app.decor.bridge.bean.AliMallClass;
import com.eldedor.app.decor.bridge.bean.ConsultationClass;
import com.eldedor.app.decor.bridge.bean.CopyTextClass;
import com.eldedor.app.decor.bridge.bean.ShareClass;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.view.CustomService;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.bean.UserBean;

/**
 * The old web page: loads its link, answers the page's bridge calls and shares what the page
 * asked to share (or the page itself).
 */
class WebViewPresenter extends BasePresenter implements WebViewContract.Presenter {

    private final WebViewContract.View mView;
    private final String mUrl;
    /**
     * Set only after registration, so destroy unregisters the bridge only if this presenter
     * registered it, and only once.
     */
    private boolean mBridgeRegistered;

    /**
     * Filled by the page's share call; until then, sharing passes null title, text and image and
     * uses the page's own link.
     */
    private String mShareTitle;
    private String mShareDescription;
    private String mShareUrl;
    private String mShareImage;
    private ShareCallback mShareCallback;
    private OnClickShareListener mOnClickShareListener;
    /**
     * Held from the bridge's login call until the next activity result answers it.
     */
    private LoginCallBack mLoginCallBack;

    WebViewPresenter(WebViewContract.View view, String url) {
        mView = view;
        mUrl = url;
    }

    @Override
    protected void start(boolean firstStart) {
        // Starts after the first do nothing, so the page is not reloaded or registered again.
        if (!firstStart) {
            return;
        }
        if (Empty.isEmpty(mUrl)) {
            mView.showMessage("加载的链接异常，请稍后再试");
            // A blank page still builds the web view the fragment destroys when it closes.
            mView.showUrl("about:blank");
            return;
        }
        // The bridge gets the activity through a lambda, so it asks the view each time it needs
        // one.
        mView.registerJsBridge(JsBridge.registerJsBridge(mJsBridgeCallback, () -> mView.getActivity()));
        mBridgeRegistered = true;
        // A link with ?title=abc shows abc in the toolbar; a missing or empty parameter leaves the
        // title alone.
        String title = Uri.parse(mUrl).getQueryParameter("title");
        if (Empty.isNotEmpty(title)) {
            mView.showTitle(title);
        }
        // perfectUrlParams returns its argument as it is, so the page loads exactly mUrl.
        mView.showUrl(perfectUrlParams(mUrl));
    }

    @Override
    public boolean shouldUrlLoading(String url) {
        // App routes open their native page instead of loading in the web view.
        if (url.startsWith("native://") || url.startsWith("app://")) {
            mView.jumpTo(url);
            return false;
        }
        return true;
    }

    @Override
    public String perfectUrlParams(@NonNull String url) {
        return url;
    }

    @Override
    public void clickShare() {
        // A listener supplied by the page takes over the share button. Otherwise the popup opens
        // with a flag that is true when shareUrl() is non-empty.
        if (mOnClickShareListener != null) {
            mOnClickShareListener.onClickShare();
        } else {
            mView.showSharePopWindow(Empty.isNotEmpty(shareUrl()));
        }
    }

    @Override
    public void sharePopWindowClick(int position) {
        ShareUtils.getInstance().share(mView.getActivity(), position, 5,
                mShareTitle, mShareDescription, mShareImage, shareUrl());
        // Success is reported to the page's share callback as soon as share has been called. The
        // callback is then cleared, so a later share from the toolbar reports nothing.
        if (mShareCallback != null) {
            mShareCallback.shareResult(true, "分享成功");
            mShareCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from the login page the bridge's login call gets its answer.
        if (mLoginCallBack != null) {
            // Any activity result answers a pending login, whatever its codes: a logged-in user
            // gives success, otherwise failure. The callback is then cleared so it is answered
            // only once.
            UserBean user = ModelFactory.getProfileService().getLoginUserBean();
            if (user != null) {
                mLoginCallBack.loginSuccess(user);
            } else {
                mLoginCallBack.loginFailed("未登录");
            }
            mLoginCallBack = null;
        }
    }

    @Override
    public void destroy() {
        if (mBridgeRegistered) {
            mBridgeRegistered = false;
            JsBridge.unregisterJsBridge();
        }
        super.destroy();
    }

    private String shareUrl() {
        // Falls back to the page's own link when the page gave no share link.
        return Empty.isNotEmpty(mShareUrl) ? mShareUrl : mUrl;
    }

    private final JsBridgeCallback mJsBridgeCallback = new JsBridgeCallback() {
        @Override
        public void toast(@NonNull String text) {
            mView.showMessage(text);
        }

        @Override
        public void onLogin(@NonNull String source, @NonNull LoginCallBack callBack) {
            // Only one login can be pending; a second call replaces the first callback without
            // answering it.
            mLoginCallBack = callBack;
            mView.gotoLogin(source);
        }

        @Override
        public void onShare(@NonNull ShareClass shareClass, @NonNull ShareCallback shareCallback) {
            mShareTitle = shareClass.getTitle();
            mShareDescription = shareClass.getDesc();
            mShareUrl = shareClass.getLink();
            mShareImage = shareClass.getIcon();
            mShareCallback = shareCallback;
            mView.showSharePopWindow(Empty.isNotEmpty(shareUrl()));
        }

        @Override
        public void onCopy(@NonNull CopyTextClass copyTextBean) {
            // The null check skips copying when the activity returns no clipboard service.
            ClipboardManager clipboard = (ClipboardManager) mView.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, copyTextBean.getContent()));
            }
        }

        @Override
        public void onConsultation(@NonNull ConsultationClass consultationClass) {
            Activity activity = mView.getActivity();
            // An empty title from the page falls back to the profile service's consult service
            // title.
            CustomService.gotoQiyuService(activity, consultationClass.getSourceUrl(),
                    Empty.isNotEmpty(consultationClass.getTitle()) ? consultationClass.getTitle()
                            : ModelFactory.getProfileService().getConsultServiceTitle());
        }

        @Override
        public void onLocation(@NonNull String url) {
            mView.jumpTo(url);
        }

        @Override
        public void openAliMall(@NonNull AliMallClass aliMallClass) {
            mView.jumpTo(aliMallClass.getUrl());
        }

        @Override
        public void showShareButton(@NonNull OnClickShareListener onClickShareListener) {
            // From now on clickShare hands the toolbar's share tap to this listener instead of
            // opening the popup.
            mOnClickShareListener = onClickShareListener;
            mView.showShareButton();
        }
    };
}
