/*
 * Declares the data calls for the "jing" feature: a paged home configuration fetch and an
 * attribute fetch, each answering through its own callback with either the parsed data or an error
 * code and message.
 */
package com.eldedor.app.model.jing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.jing.bean.JingAttrListBean;
import com.eldedor.app.model.jing.bean.JingHomeBean;

public interface JingInterface extends BaseInterface {
    void getHomeConfig(@Nullable int page,@NonNull GetHomeConfigCallBack callBack);
    void getAttr(@NonNull GetAttrCallBack callBack);

    interface GetHomeConfigCallBack {
        void onSuccess(@NonNull  JingHomeBean data);
        void onFailed(int code, @NonNull String msg);
    }

    interface GetAttrCallBack{
        void onSuccess(@NonNull JingAttrListBean data);
        void onFailed(int code, @NonNull String msg);
    }

}
