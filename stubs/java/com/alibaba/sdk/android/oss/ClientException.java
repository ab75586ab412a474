// Stand-in for the Aliyun OSS Android SDK's client-side error; not the real library.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}
