/*
 * Hosts a JS-bridge web view inside AgentWeb and routes toolbar clicks, hardware back, share taps
 * and activity results to the presenter or to the page's history. onCreateView inflates the layout
 * and builds the BridgeWebView but loads nothing; the presenter then calls registerJsBridge and
 * showUrl, and showUrl wraps that same web view with AgentWeb inside mLayoutWeb. Every navigation
 * goes through JsBridgeWebViewClient, which asks the presenter whether to block or rewrite a URL.
 */
package com.eldedor.app.decor.page.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;
import java.util.Set;

public class WebViewFragment extends BaseFragment<WebViewContract.Presenter> implements WebViewContract.View{
	private AgentWeb mAgentWeb;
	/**
	 * Built in onCreateView; used directly for bridge handlers, back navigation and teardown, and
	 * handed to AgentWeb in showUrl.
	 */
	private BridgeWebView mWebView;

	/** 点击分享事件 popupWindow */
	private SharePopupWindow mSharePopupWindow;

	@BindView(R.id.tool_bar)
	TogoToolbar mToolBar;

	@BindView(R.id.layout_web)
	LinearLayout mLayoutWeb;

	/**
	 * Makes the host's back press run webViewBack; the cast requires the host to be a
	 * BaseActivity.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		((BaseActivity)getActivity()).setOnBackPressedListener(mBackPressedListener);
	}

	/**
	 * Performs the same registration in the overload that takes an Activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((BaseActivity)activity).setOnBackPressedListener(mBackPressedListener);
	}

	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_web, container, false);
		mUnbinder = ButterKnife.bind(this, view);

		// Left image 1 steps back through the page history first and only leaves the screen when
		// there is none.
		mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
			@Override
			public void onLeft1Click() {
				webViewBack();
			}
		});

		// Left image 2 calls goBack directly, skipping any page history.
		mToolBar.setOnLeftImg2Listener(new TogoToolbar.OnLeft2ClickListener() {
			@Override
			public void onLeft2Click() {
				goBack();
			}
		});

		// Created here but not attached to any layout; showUrl places it into mLayoutWeb.
		mWebView = new BridgeWebView(getActivity());
		return view;
	}

	@Override
	public void registerJsBridge(@NonNull Map<String, BridgeHandler> handlerMap) {
		// Each key becomes a handler name that page JavaScript can call through the bridge.
		Set<String> keys = handlerMap.keySet();
		for (String key : keys) {
			mWebView.registerHandler(key, handlerMap.get(key));
		}
	}

	@Override
	public void finish() {
		mWebView.stopLoading();
		mWebView.clearHistory();
		mWebView.destroy();

		// The web view is stopped, cleared and destroyed before the activity finishes.
		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		mAgentWeb.destroy();
		super.onDestroyView();
	}

	@Override
	public void showUrl(@NonNull String url) {
		// The zero size from the constructor is overwritten, so the web view fills mLayoutWeb.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		// Each call builds a new AgentWeb around mWebView with the default progress indicator, the
		// bridge client and the shared settings, then loads url.
		mAgentWeb = AgentWeb.with(getActivity())
				.setAgentWebParent(mLayoutWeb, layoutParams)
				.useDefaultIndicator()
				.setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())
				.setWebViewClient(new JsBridgeWebViewClient(mWebView))
				.setWebChromeClient(new WebChromeClient())
				.setWebView(mWebView)
				.createAgentWeb()
				.ready()
				.go(url);
	}

	@Override
	public void showTitle(@NonNull String title) {
		mToolBar.setMiddleText(title);
	}

	@Override
	public void showSharePopWindow(boolean canCopy) {
		// The popup is created once and reused; canCopy is reapplied on every show.
		if (mSharePopupWindow == null) {
			mSharePopupWindow = new SharePopupWindow(getActivity(), mWebView, new SharePopupWindow.OnPopupClickListener() {
				@Override
				public void onPopupClick(int position, SharePopupWindow.Bean bean) {
					// Only the position is forwarded; the bean is not used.
					mPresenter.sharePopWindowClick(position);
				}
			});
		}
		mSharePopupWindow.setCanCopy(canCopy).switchPopup(true);
	}

	@Override
	public void webViewBack() {
		// Example: after the page goes from A to B, back returns to A; on A with no history,
		// goBack leaves the screen.
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			goBack();
		}
	}

	@Override
	public void showShareButton() {
		// The right image gets no click listener here until the presenter calls this method.
		mToolBar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
			@Override
			public void onRightImgClick() {
				mPresenter.clickShare();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The presenter sees the result first, then the base fragment, then UMShareAPI so the
		// share SDK can finish its callback.
		mPresenter.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
	}

	@NonNull
	@Override
	public String getPageName() {
		return "老内嵌页";
	}

	// 重写 WebViewClient
	private class JsBridgeWebViewClient extends BridgeWebViewClient {

		JsBridgeWebViewClient(BridgeWebView webView) {
			super(webView);
		}

		/**
		 * The presenter can block the URL by returning false. It can also return a rewritten URL
		 * that differs, which is loaded instead and reported to VdsAgent. Either way true is
		 * returned; any other URL falls through to the base bridge client.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (!mPresenter.shouldUrlLoading(url)) {
				return true;
			}

			String perfectUrl = mPresenter.perfectUrlParams(url);
			if (!url.equals(perfectUrl)) {
				view.loadUrl(perfectUrl);
				VdsAgent.loadUrl(view, perfectUrl);
				return true;
			}

			return super.shouldOverrideUrlLoading(view, url);// 其他的url 使用 默认处理
		}
	}

	/**
	 * Field initializers run when the fragment is built, so this listener is non-null by the time
	 * onAttach registers it.
	 */
	private BaseActivity.OnBackPressedListener mBackPressedListener = new BaseActivity.OnBackPressedListener() {
		@Override
		public void onBackPressed() {
			webViewBack();
		}
	};
}
