/*
 * Turns result into a list through f.f and walks each message in it. A message with a non-empty
 * a() runs and removes the callback stored under that id in b_3.b. Any other message is passed its
 * d() and a reply callback, and goes to the entry in b_3.c named by e(), or to b_3.d.
 */
package com.taobao.applink.f;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.util.List;

class c_2 implements com.taobao.applink.f.a.b {
  final b b_3;
  final WebView a;

  c_2(b bridge, WebView webView) {
    this.b_3 = bridge;
    this.a = webView;
  }

  @Override public void a(String result) {
    List<f> msgList;
    try {
      msgList = f.f(result);
    } catch (Exception e) {
      Log.d("AppLink", e.toString());
      return;
    }

    if (msgList == null || msgList.size() == 0) {
      return;
    }

    // A message with a response id answers an earlier call; any other goes to its handler.
    for (int i = 0; i < msgList.size(); i++) {
      f message = msgList.get(i);
      String responseId = message.a();
      if (!TextUtils.isEmpty(responseId)) {
        com.taobao.applink.f.a.b responseCallback = (com.taobao.applink.f.a.b) b_3.b.get(responseId);
        if (responseCallback != null) {
          responseCallback.a(message.b());
        }
        // Removed even when no callback was found, so each response id is used at most once.
        b_3.b.remove(responseId);
        continue;
      }

      String callbackId = message.c();
      com.taobao.applink.f.a.b callback;
      // With a callback id, replies go back through d; without one, e discards them.
      if (!TextUtils.isEmpty(callbackId)) {
        callback = new d(this, callbackId);
      } else {
        callback = new e(this);
      }

      String handlerName = message.e();
      com.taobao.applink.f.a.c_2 dest;
      if (!TextUtils.isEmpty(handlerName)) {
        dest = (com.taobao.applink.f.a.c_2) b_3.c.get(handlerName);
      } else {
        dest = b_3.d;
      }

      // An unknown handler name leaves dest null, and the message is skipped.
      if (dest != null) {
        dest.a(message.d(), callback);
      }
    }
  }
}
