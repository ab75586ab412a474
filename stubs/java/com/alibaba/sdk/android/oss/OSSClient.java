// Stand-in for the Aliyun OSS Android SDK's client; not the real library. It never contacts the
// storage service (the app's endpoint is a public host): every upload fails with a
// ClientException.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OSSClient implements OSS {

    private final String mEndpoint;

    public OSSClient(Context context, String endpoint, OSSCustomSignerCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        mEndpoint = endpoint;
    }

    @Override
    public void asyncPutObject(PutObjectRequest request,
                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        callback.onFailure(request,
                new ClientException("stand-in: OSS endpoint " + mEndpoint + " is not reachable"), null);
    }
}
