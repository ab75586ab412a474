// Stand-in for the Baidu map SDK's geocoder; not the real library. There is no search service:
// every reverse geocode reports RESULT_NOT_FOUND to the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    listener.onGetReverseGeoCodeResult(result);
                }
            });
        }
        return true;
    }
}
