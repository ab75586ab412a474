/*
 * Uploads local image files to an Alibaba Cloud OSS bucket and returns their URLs as an RxJava
 * Single. One instance, created on first getInstance call, builds an OSSClient whose credential
 * provider asks the backend through OSSService to sign each request, so signatures are not
 * computed locally. uploadImages turns each list entry into a Single, uploading only local paths,
 * and zips them so the resulting list keeps the input order. Upload Singles do no work until
 * subscribed.
 */
package com.eldedor.app.model.oss;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelredex.eldedor.kit.format.FormatKit;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.helper.Algorithm;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.helper.Formatter;
import com.eldedor.app.model.oss.api.OSSService;
import com.eldedor.app.model.oss.bean.SignatureBean;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class OSSLogic extends BaseLogic implements OSSInterface {
    /**
     * Bucket for every PutObjectRequest built in uploadImages; END_POINT is passed with the signer
     * and config to the OSSClient constructor.
     */
    private final String      BUCKET_NAME = "eldedor-pic";
    /**
     * Placed before the colon in every Authorization value that signContent builds.
     */
    private final String      ACCESS_ID   = "YOUR_OSS_ACCESS_KEY_ID";
    private final String      END_POINT   = "oss-cn-hangzhou.aliyuncs.com";
    private final OSSService  mOssService;
    /**
     * Assigned once in the constructor and shared by all uploads, which the config below limits to
     * 10 concurrent requests.
     */
    private       OSS         mClient;

    @Override
    public void preload() { }

    /**
     * Holder is initialized only on its first access, so the instance and its OSS client are built
     * on the first getInstance call, not when OSSLogic itself loads.
     */
    public static OSSLogic getInstance() {
        return Holder.INSTANCE;
    }

    private OSSLogic() {
        super();
        // mOssService is assigned before the client is built; the signer reads this field only
        // when a request is actually signed.
        mOssService = mRetrofit.create(OSSService.class);
        mClient = createOSSClient(getContext().getApplicationContext());
    }

    private OSSClient createOSSClient(Context context) {
        OSSCustomSignerCredentialProvider credentialProvider =
                new OSSCustomSignerCredentialProvider() {
                    // Called by the OSS SDK with the string to sign; returns the Authorization
                    // value in the form "OSS <ACCESS_ID>:<signature>", where the signature comes
                    // from the backend.
                    @Override
                    public String signContent(String content) {
                        // The signature itself is produced by the backend
                        StringBuilder builder = new StringBuilder("OSS ");
                        builder.append(ACCESS_ID);
                        builder.append(":");
                        try {
                            Call<ServerResponse<SignatureBean>> call = mOssService.
                                    getSign(
                                            RequestBody.create(
                                                    MediaType.parse(
                                                            "text/plain;charset=utf-8"),
                                                    content
                                            )
                                    );

                            // execute() is synchronous, so each signed request waits for a full
                            // backend round trip on the SDK's calling thread.
                            Response<ServerResponse<SignatureBean>> response = call.execute();
                            ServerResponse<SignatureBean> serverResponse = response.body();
                            // The backend signature is appended only when the body is non-null,
                            // its error code is 0 and its data is non-null.
                            if (serverResponse != null
                                    && serverResponse.getErrorCode() == 0
                                    && serverResponse.getData() != null) {
                                builder.append(serverResponse.getData().getSignature());
                            }
                        } catch (IOException e) {
                            // IO errors abort signing, so the request fails as a client error.
                            e.printStackTrace();
                            throw new IllegalStateException(e);
                        }

                        return builder.toString();
                    }
                };

        ClientConfiguration config = new ClientConfiguration();
        // Allows 10 concurrent requests; both timeouts are 120 * 1000 = 120,000 ms, and the SDK
        // log is capped at 10 * 1024 * 1024 = 10,485,760 bytes.
        config.setMaxConcurrentRequest(10);
        config.setSocketTimeout(120 * 1000);
        config.setConnectionTimeout(120 * 1000);
        config.setMaxLogSize(10 * 1024 * 1024);
        return new OSSClient(context, END_POINT, credentialProvider, config);
    }

    @Override
    public Single<List<String>> uploadImages(@NonNull String dir, List<String> localImages) {
        // One Single per input entry, added in input order, so zip can line results up with their
        // original positions.
        List<Single<String>> images = new ArrayList<>();
        for (String image : localImages) {
            if (!Empty.isEmpty(image) && !image.startsWith("http") && !image.startsWith("https")) {
                // Hashing the path together with the current milliseconds gives different keys for
                // calls made at different times; with dir "expense/" the key becomes "expense/" +
                // hash + ".png" whatever the source file type.
                String name = Algorithm.md5(image + System.currentTimeMillis());
                String netFile = dir + name + ".png";
                Log.d("OSS", "path: " + image);
                Log.d("OSS", "name net: " + netFile);
                // The request is built now, but nothing is sent until the Single below is
                // subscribed; each subscription starts its own asyncPutObject with this same
                // request.
                final PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, netFile, image);

                images.add(Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(final SingleEmitter<String> emitter) {
                        mClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // Emits the URL that Formatter.formatImageUrl builds from the
                                // uploaded object key, not the local path.
                                emitter.onSuccess(Formatter.formatImageUrl(request.getObjectKey()));
                                Log.d("OSS", "image url: " + request.getObjectKey());
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // A client-side exception is checked first; either kind becomes a
                                // plain Exception with a fixed message, and the SDK exception
                                // itself is not passed on.
                                if (clientException != null) {
                                    emitter.onError(new Exception("网络错误"));
                                } else if (serviceException != null) {
                                    emitter.onError(new Exception("服务器错误"));
                                }
                            }
                        });
                    }
                }));
            } else {
                // Entries flagged by Empty.isEmpty or starting with "http" skip the upload and
                // keep their slot in the result unchanged.
                images.add(Single.just(image));
            }
        }

        // An empty input list returns an empty result right away instead of zipping zero sources.
        if (Empty.isEmpty(images)) return Single.just(Collections.<String>emptyList());

        return Single.zip(
                images,
                new Function<Object[], List<String>>() {
                    @Override
                    public List<String> apply(Object[] objects) throws Exception {
                        List<String> list = Formatter.parseObjects(objects);
                        Log.d("OSS", "Result: " + FormatKit.arrayJoinToString(list, ", "));
                        return list;
                    }
                });
    }

    private static class Holder {
        private static OSSLogic INSTANCE = new OSSLogic();
    }
}
