// Stand-in for the Aliyun OSS Android SDK's server-side error; not the real library.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
}
