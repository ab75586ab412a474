/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): not the real library.
 * Native handler for a call made from the page with WebViewJavascriptBridge.callHandler.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
