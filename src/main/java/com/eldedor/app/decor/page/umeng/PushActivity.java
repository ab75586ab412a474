/*
 * Handles a tap on a push notification: the JSON "body" extra is parsed into a UMessage, which is
 * posted through a handler that opens the splash screen with the message attached and then closes
 * this activity. onMessage parses and calls handleMessage, which only queues the message;
 * SkipHandler later does the navigation.
 */
package com.eldedor.app.decor.page.umeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.page.helper.view.UmengUtils;
import com.eldedor.app.decor.page.splash.SplashActivity;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.lang.ref.WeakReference;

import qiu.niorgai.StatusBarCompat;

public class PushActivity extends UmengNotifyClickActivity{
	private static String TAG = PushActivity.class.getName();
	/**
	 * Made in the field initializer, so the handler is bound to the looper of the thread that
	 * builds the activity; sendMessage only queues, so the splash launch runs after onMessage has
	 * returned.
	 */
	private SkipHandler mHandler = new SkipHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.setStatusBarColor(this, Color.WHITE);
	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		// If the "body" extra is missing, Gson's fromJson gets null and returns null, so a null
		// UMessage is still posted.
		String msgBody = intent.getStringExtra("body");
		Log.d(TAG, "接收到 message, body: " + msgBody);
		UMessage message = new Gson().fromJson(msgBody, UMessage.class);
		handleMessage(message);
	}

	@Override
	@Instrumented
	protected void onNewIntent(Intent intent) {
		VdsAgent.onNewIntent(this, intent);
		super.onNewIntent(intent);
		// Replaces the stored intent so a later getIntent() returns this newest intent, not the
		// one that first started the activity.
		setIntent(intent);
		Log.d(TAG, "onNewIntent");
	}

	private void handleMessage(UMessage message) {
		// obtainMessage takes a pooled Message already targeted at this handler; only obj is set,
		// so what stays 0.
		Message msg = mHandler.obtainMessage();
		msg.obj = message;
		mHandler.sendMessage(msg);
	}

	/**
	 * Static and holding only a weak reference, so a queued message does not keep the activity in
	 * memory; if the activity is gone, the message is dropped with no navigation.
	 */
	private static class SkipHandler extends Handler {
		private WeakReference<Activity> mWeakActivity;
		private SkipHandler(Activity activity) {
			mWeakActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Activity activity = mWeakActivity.get();
			if (activity != null){
				// 跳转到 splash
				Intent intent = new Intent(activity, SplashActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// 往 splash intent 中添加 msg
				UMessage msgRet = (UMessage) msg.obj;
				UmengUtils.addMessageToIntent(intent, msgRet);

				activity.startActivity(intent);
				// Finishing after startActivity takes this transient screen out of the back stack,
				// so back from the splash does not return here.
				activity.finish();
			}
		}
	}
}
