/*
 * Implements JingInterface by turning each call into a Retrofit request on JingService and passing
 * the outcome to the caller's callback. On success only the data part of the server response is
 * passed on. Failure codes and messages pass through unchanged, and authentication failures reach
 * no caller callback.
 */
package com.eldedor.app.model.jing;

import android.support.annotation.NonNull;

import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.jing.api.JingService;
import com.eldedor.app.model.jing.bean.JingAttrListBean;
import com.eldedor.app.model.jing.bean.JingHomeBean;

public class JingLogic extends BaseLogic implements JingInterface {

    /**
     * Built once in the constructor from the Retrofit instance inherited from BaseLogic, then
     * reused for every request.
     */
    private final JingService mJingService;

    public JingLogic() {
        mJingService = mRetrofit.create(JingService.class);
    }

    @Override
    public void preload() {

    }

    @Override
    public void getAttr(@NonNull final GetAttrCallBack callBack) {
        // enqueue sends the request asynchronously, so this method returns at once and the
        // caller's callback fires later.
        mJingService.getJingAttr().enqueue(new ServerResponseCallback<ServerResponse<JingAttrListBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<JingAttrListBean> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callBack.onFailed(code,msg);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    @Override
    public void getHomeConfig(int page, @NonNull final GetHomeConfigCallBack callBack) {
        // page goes into the request unchanged as the page query parameter, with no range check
        // here.
        mJingService.getHomeConfig(page).enqueue(new ServerResponseCallback<ServerResponse<JingHomeBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<JingHomeBean> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callBack.onFailed(code, msg);
            }
            @Override
            public void onAuthFailed() {

            }
        });
    }
}
