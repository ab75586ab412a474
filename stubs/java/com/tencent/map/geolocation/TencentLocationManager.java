// Stand-in for the Tencent location SDK's manager; not the real library. There is no location
// provider: each registered listener gets a failed fix (error ERROR_UNKNOWN, no city or district)
// on the main thread, at once and then every request interval (if one is set), until
// removeUpdates.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TencentLocationManager {

    private static final int ERROR_UNKNOWN = 404;

    private static final TencentLocation NO_FIX = new TencentLocation() {
        @Override
        public String getCity() {
            return null;
        }

        @Override
        public String getDistrict() {
            return null;
        }
    };

    private static final TencentLocationManager INSTANCE = new TencentLocationManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> mUpdates = new ConcurrentHashMap<>();

    public static TencentLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        final long interval = request.getInterval();
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (mUpdates.get(listener) != this) {
                    return;
                }
                listener.onLocationChanged(NO_FIX, ERROR_UNKNOWN, "stand-in: no location provider");
                if (interval > 0 && mUpdates.get(listener) == this) {
                    mHandler.postDelayed(this, interval);
                }
            }
        };
        mUpdates.put(listener, report);
        mHandler.post(report);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable report = mUpdates.remove(listener);
        if (report != null) {
            mHandler.removeCallbacks(report);
        }
    }
}
