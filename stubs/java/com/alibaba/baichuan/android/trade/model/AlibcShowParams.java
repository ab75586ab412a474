// Stand-in for the Alibaba Baichuan trade SDK's display settings; not the real library.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private final OpenType mOpenType;
    private final boolean mNeedPush;
    private String mClientType;

    public AlibcShowParams(OpenType openType, boolean needPush) {
        mOpenType = openType;
        mNeedPush = needPush;
    }

    public void setClientType(String clientType) {
        mClientType = clientType;
    }
}
