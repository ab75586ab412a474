/*
 * Sends a result back as a new f carrying the stored id, through the owner's b_3 and WebView.
 */
package com.taobao.applink.f;

class d implements com.taobao.applink.f.a.b {
  final c_2 b_3;
  final String a;

  d(c_2 owner, String callbackId) {
    this.b_3 = owner;
    this.a = callbackId;
  }

  @Override
  public void a(String result) {
    f message = new f();
    message.a(a);
    message.b(result);
    b_3.b_3.b(b_3.a, message);
  }
}
