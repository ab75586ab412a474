// Stand-in for the Umeng share SDK's platform list; not the real library. Only the platforms
// the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
