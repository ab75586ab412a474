/*
 * Lists the proxy environments the app can point at, each with a host string and a label for
 * display. proxyOfHost maps a stored host back to its constant and uses PROXY_IDL, whose host is
 * empty, as the fallback.
 */
package com.eldedor.app.model.system.bean;

import androidx.annotation.NonNull;

public enum ProxyType {

    PROXY_DEV("101", "开发环境 - 101"),

    PROXY_BETA("105", "测试环境 - 105"),

    PROXY_IDL("", "线上环境 - null"), // 线上环境不设代理

    ;

    @NonNull
    public final String host;

    @NonNull
    public final String description;

    ProxyType(@NonNull String host, @NonNull String description) {
        this.host = host;
        this.description = description;
    }

    /**
     * Compares against each constant's host in declaration order; "105" gives PROXY_BETA, while ""
     * or any unmatched value such as "102" gives PROXY_IDL.
     */
    public static ProxyType proxyOfHost(@NonNull String host) {
        for (ProxyType proxyType : ProxyType.values()) {
            if (host.equals(proxyType.host)) {
                return proxyType;
            }
        }
        return PROXY_IDL;
    }
}
