// Stand-in for the Umeng share SDK's web-link content; not the real library.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String mUrl;

    public UMWeb(String url) {
        mUrl = url;
    }
}
