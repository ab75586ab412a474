/*
 * Defines both sides of the in-app web page screen. The presenter decides whether a URL may load,
 * rewrites URL parameters, and handles sharing and activity results. The view hosts the web view,
 * registers JS bridge handlers, and shows the URL, title and share UI.
 */
package com.eldedor.app.decor.page.web;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.Map;

interface WebViewContract {
	interface Presenter extends BasePresenterInterface {
		/**
		 * In WebViewFragment a false result makes the web client report the navigation as handled,
		 * so nothing loads.
		 */
		boolean shouldUrlLoading(String url);

		// 填充 url 中的一些 参数
		String perfectUrlParams(@NonNull final String url);

		void clickShare();

		/**
		 * position is the tapped item's index, passed on from the share popup's click listener.
		 */
		void sharePopWindowClick(int position);

		void onActivityResult(int requestCode, int resultCode, Intent data);
	}

	interface View extends BaseView<Presenter> {
		// 注册 jsbridge
		void registerJsBridge(@NonNull Map<String, BridgeHandler> handlerMap);

		void finish();

		Activity getActivity();

		void showUrl(@NonNull String url);

		void showTitle(@NonNull String title);

		void showShareButton();

		void showSharePopWindow(boolean canCopy);

		void webViewBack();
	}
}
