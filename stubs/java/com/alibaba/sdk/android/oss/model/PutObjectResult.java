// Stand-in for the Aliyun OSS Android SDK's upload result; not the real library.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
