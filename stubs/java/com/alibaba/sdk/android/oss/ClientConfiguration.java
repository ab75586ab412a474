// Stand-in for the Aliyun OSS Android SDK's client settings; not the real library.
package com.alibaba.sdk.android.oss;

/**
 * This stub only stores these settings and, unlike the real class, has no getters.
 */
public class ClientConfiguration {

    private int mMaxConcurrentRequest;
    private int mSocketTimeout;
    private int mConnectionTimeout;
    private long mMaxLogSize;

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        mMaxConcurrentRequest = maxConcurrentRequest;
    }

    public void setSocketTimeout(int socketTimeout) {
        mSocketTimeout = socketTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        mConnectionTimeout = connectionTimeout;
    }

    public void setMaxLogSize(long maxLogSize) {
        mMaxLogSize = maxLogSize;
    }
}
