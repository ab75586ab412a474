// Stand-in for the Qiyu (Unicorn) SDK's chat UI settings; not the real library.
package com.qiyukf.unicorn.api;

public class UICustomization {

    public String rightAvatar;
}
