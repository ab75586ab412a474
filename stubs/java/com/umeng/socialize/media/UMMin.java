// Stand-in for the Umeng share SDK's WeChat mini-program content; not the real library.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private final String mWebpageUrl;
    private String mPath;
    private String mUserName;

    public UMMin(String webpageUrl) {
        mWebpageUrl = webpageUrl;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
