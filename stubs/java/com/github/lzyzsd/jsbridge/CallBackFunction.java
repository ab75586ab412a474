/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): not the real library.
 * Sends one answer back to the other side of the bridge.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
