// Stand-in for the Qiyu (Unicorn) SDK's options; not the real library.
package com.qiyukf.unicorn.api;

public class YSFOptions {

    public UICustomization uiCustomization = new UICustomization();
}
