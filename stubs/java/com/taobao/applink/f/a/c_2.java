// Stand-in for part of the Taobao AppLink SDK's WebView bridge (the parts the bridge classes in
// src/main/java/com/taobao/applink/f use); not the real library. A named message handler: gets
// the message data and a callback for its answer.
package com.taobao.applink.f.a;

public interface c_2 {
    void a(String data, b callback);
}
