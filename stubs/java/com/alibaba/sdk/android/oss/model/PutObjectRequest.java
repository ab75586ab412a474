// Stand-in for the Aliyun OSS Android SDK's upload request; not the real library.
package com.alibaba.sdk.android.oss.model;

public class PutObjectRequest {

    private final String mBucketName;
    private final String mObjectKey;
    private final String mUploadFilePath;

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        mBucketName = bucketName;
        mObjectKey = objectKey;
        mUploadFilePath = uploadFilePath;
    }

    public String getObjectKey() {
        return mObjectKey;
    }
}
