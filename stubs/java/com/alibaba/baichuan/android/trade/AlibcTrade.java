// Stand-in for the Alibaba Baichuan trade SDK; not the real library. The Taobao app and trade
// service are not available: show() reports failure to its callback on the main thread.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import java.util.Map;

public class AlibcTrade {

    /** Failure code passed to the callback: the trade page cannot be opened. */
    private static final int ERROR_NOT_AVAILABLE = -1;

    /**
     * True for links on taobao.com or tmall.com (or a subdomain).
     */
    public static boolean isAliUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("taobao.com") || host.endsWith(".taobao.com")
                || host.equals("tmall.com") || host.endsWith(".tmall.com");
    }

    public static int show(Activity activity, AlibcPage page, AlibcShowParams showParams, Object taokeParams,
                           Map<String, String> exParams, final AlibcTradeCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(ERROR_NOT_AVAILABLE, "stand-in: Taobao trade is not available");
                }
            });
        }
        return ERROR_NOT_AVAILABLE;
    }
}
