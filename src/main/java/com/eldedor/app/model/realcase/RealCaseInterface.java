/*
 * Declares the real-case model: paging a filtered case list, fetching case detail and info,
 * reading the filter options, and collecting or uncollecting a case. Each operation reports back
 * through its own callback interface instead of a return value. The collection callbacks also
 * extend the shared auth callback, so a missing login is reported apart from other failures. In
 * RealCaseLogic, getCachedRealCaseImages returns image URLs that the latest successful
 * getRealCaseInfo call gathered.
 */
package com.eldedor.app.model.realcase;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.realcase.bean.RealCaseDetailBean;
import com.eldedor.app.model.realcase.bean.RealCaseImageCache;
import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;
import com.eldedor.app.model.realcase.bean.RealCaseListBean;

import com.eldedor.app.model.realcase.bean.RealCaseCollectionBean;

import java.util.List;

public interface RealCaseInterface extends BaseInterface {
    /**
     * houseType and style are meant to be values from getHouseTypeList and getStyleList, and page
     * selects one page of results.
     */
    void getRealCaseList(String houseType, String style, int page, @NonNull GetRealCaseCallBack getRealCaseCallBack);

    void getRealCaseDetail(String caseId, @NonNull GetRealCaseDetailCallBack getRealCaseDetailCallBack);

    void getRealCaseFilter(@NonNull GetRealCaseFilterCallBack getRealCaseFilterCallBack);

    void addRealCaseCollection(String id, @NonNull OnCaseCollectionCallback callback);

    List<String> getHouseTypeList();

    List<String> getStyleList();

    void getRealCaseInfo(String realCaseId, GetRealCaseInfoCallback callback);

    void cancelCollectRealCase(String id, CancelCollectCallback callback);

    /**
     * Null until a getRealCaseInfo call has succeeded in the shown implementation, so callers must
     * check for null before use.
     */
    RealCaseImageCache getCachedRealCaseImages();

    interface GetRealCaseCallBack {
        void onSuccess(List<RealCaseListBean> realCaseList);

        void onFailed(int code, @NonNull String message);
    }

    interface GetRealCaseDetailCallBack {
        void onSuccess(RealCaseDetailBean realCaseDetailBean);

        void onFailed(int code, @NonNull String message);
    }

    /**
     * Has no failure method, since the shown implementation answers at once from local lists.
     */
    interface GetRealCaseFilterCallBack {
        void onSuccess(List<String> houseType, List<String> style);
    }

    /**
     * onDuplicatelyCollect is kept apart from onFailed so callers can treat a case that is already
     * collected differently from other errors.
     */
    interface OnCaseCollectionCallback extends BaseInterface.AuthCallback {
        void onSuccess(Integer id);

        void onFailed(int code, @NonNull String message);

        void onDuplicatelyCollect();
    }

    interface GetRealCaseInfoCallback {
        void onSuccess(RealCaseInfoBean data);

        void onFailed(int code, @NonNull String message);
    }

    interface CancelCollectCallback extends BaseInterface.BaseCallback, BaseInterface.AuthCallback {
        void onSuccess();
    }

    /**
     * The signed-in user's collected real cases; without a login only onAuthFailed is called.
     */
    void getRealCaseCollection(@NonNull GetRealCaseCollectionCallBack callBack);

    interface GetRealCaseCollectionCallBack extends BaseInterface.AuthCallback {
        void onSuccess(@NonNull List<RealCaseCollectionBean> list);

        void onFailed(int code, @NonNull String message);
    }
}
