// Stand-in for the Alibaba Baichuan trade SDK's page by URL; not the real library.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage {

    private final String mUrl;

    public AlibcPage(String url) {
        mUrl = url;
    }
}
