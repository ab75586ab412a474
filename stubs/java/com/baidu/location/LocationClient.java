// Stand-in for the Baidu location SDK's client; not the real library. There is no location
// provider: after start() the registered listeners get one failed fix (TypeServerError) on the
// main thread, unless stop() came first.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mStarted;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation noFix = new BDLocation(BDLocation.TypeServerError);
                for (BDLocationListener listener : mListeners) {
                    listener.onReceiveLocation(noFix);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
