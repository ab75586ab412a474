/*
 * Callback that ignores every result it receives.
 */
package com.taobao.applink.f;

class e implements com.taobao.applink.f.a.b {
  final c_2 a;

  e(c_2 owner) {
    this.a = owner;
  }

  @Override
  public void a(String result) {
    // Do nothing
  }
}
