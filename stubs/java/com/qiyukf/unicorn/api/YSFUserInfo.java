// Stand-in for the Qiyu (Unicorn) SDK's user info; not the real library.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {

    public String data;
}
