// Stand-in for the Aliyun OSS Android SDK's custom request signer; not the real library.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSCustomSignerCredentialProvider {

    public abstract String signContent(String content);
}
