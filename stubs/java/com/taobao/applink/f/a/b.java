// Stand-in for part of the Taobao AppLink SDK's WebView bridge (the parts the bridge classes in
// src/main/java/com/taobao/applink/f use); not the real library. Callback taking one result.
package com.taobao.applink.f.a;

public interface b {
    void a(String result);
}
