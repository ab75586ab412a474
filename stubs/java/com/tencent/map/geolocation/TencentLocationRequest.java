// Stand-in for the Tencent location SDK's request settings; not the real library.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    private int mRequestLevel;
    private long mInterval;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /**
     * The level is stored but never read here, unlike the Tencent SDK, where it sets how much
     * address detail a fix carries.
     */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        mRequestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    long getInterval() {
        return mInterval;
    }
}
