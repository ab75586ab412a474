/*
 * Implements the real-case model over Retrofit, as one shared instance reached through
 * getInstance. Most methods enqueue a RealCaseService call and pass each result or failure code on
 * to the caller's callback, while the filter options are fixed local lists that need no request.
 * getRealCaseInfo also turns every image path in the response into a full URL and stores them in
 * mImageCache, which getCachedRealCaseImages later returns. Collection requests pass auth failures
 * on to the caller, and getRealCaseCollection checks the login before it sends any request.
 */
package com.eldedor.app.model.realcase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.ju.bean.CollectionBean;
import com.eldedor.app.model.realcase.api.RealCaseService;
import com.eldedor.app.model.realcase.bean.RealCaseCollectionBean;
import com.eldedor.app.model.realcase.bean.RealCaseDetailBean;
import com.eldedor.app.model.realcase.bean.RealCaseImageCache;
import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;
import com.eldedor.app.model.realcase.bean.RealCaseListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RealCaseLogic extends BaseLogic implements RealCaseInterface {

    /**
     * Built from the mRetrofit instance inherited from BaseLogic, so it shares that client's base
     * URL and settings.
     */
    private final RealCaseService mRealCaseService = mRetrofit.create(RealCaseService.class);

    /**
     * Arrays.asList gives a fixed-size list that is handed straight to callers, so calling add or
     * remove on it throws UnsupportedOperationException, and a set call changes the list for every
     * caller.
     */
    private final List<String> mHouseTypeFilter = Arrays.asList("一室一厅", "两室一厅", "两室两厅", "三室一厅", "三室两厅", "四室两厅", "复式");
    private final List<String> mStyleFilter = Arrays.asList("简约","中式","美式","欧式","日式","田园","地中海","混搭");
    /**
     * Replaced on each successful getRealCaseInfo, so it only ever holds the images of the most
     * recent case loaded.
     */
    private RealCaseImageCache mImageCache;

    @Override
    public void preload() {

    }

    /**
     * Private, so the only instance is the one RealCaseHolder creates.
     */
    private RealCaseLogic() {

    }

    @Override
    public void getRealCaseList(String houseType, String style, int page, final @NonNull GetRealCaseCallBack requestCallBack) {
        mRealCaseService.getRealCaseList(houseType, style, page)
                .enqueue(new ServerResponseCallback<ServerResponse<List<RealCaseListBean>>>(false) {
                    @Override
                    public void onSuccess(@NonNull ServerResponse<List<RealCaseListBean>> response) {
                        requestCallBack.onSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        requestCallBack.onFailed(code, message);
                    }

                    @Override
                    public void onAuthFailed() {

                    }
                });
    }

    @Override
    public void getRealCaseDetail(String caseId, final @NonNull GetRealCaseDetailCallBack requestCallBack) {
        mRealCaseService.getRealCaseDetail(caseId)
                .enqueue(new ServerResponseCallback<ServerResponse<RealCaseDetailBean>>() {
                    @Override
                    public void onSuccess(@NonNull ServerResponse<RealCaseDetailBean> response) {
                        requestCallBack.onSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        requestCallBack.onFailed(code, message);
                    }

                    @Override
                    public void onAuthFailed() {

                    }
                });
    }

    @Override
    public void getRealCaseFilter(@NonNull GetRealCaseFilterCallBack getRealCaseFilterCallBack) {
        //筛选项在本地定义, 不发起请求
        getRealCaseFilterCallBack.onSuccess(mHouseTypeFilter, mStyleFilter);
    }

    @Override
    public void addRealCaseCollection(String id, final @NonNull OnCaseCollectionCallback callback) {
        mRealCaseService.collectRealCase(id)
                .enqueue(new ServerResponseCallback<ServerResponse<CollectionBean>>() {

                    @Override
                    public void onSuccess(@NonNull ServerResponse<CollectionBean> response) {
                        // Passes the server-assigned collection id on, which is the id that
                        // cancelCollectRealCase later expects.
                        callback.onSuccess(response.getData().getCollectionId());
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        // Code 8300 goes to onDuplicatelyCollect instead of onFailed, and every
                        // other code passes through unchanged with its message.
                        if (code == 8300) {
                            callback.onDuplicatelyCollect();
                        } else {
                            callback.onFailed(code, message);
                        }
                    }

                    @Override
                    public void onAuthFailed() {
                        callback.onAuthFailed();
                    }
                });
    }

    @Override
    public List<String> getHouseTypeList() {
        return mHouseTypeFilter;
    }

    @Override
    public List<String> getStyleList() {
        return mStyleFilter;
    }

    @Override
    public void getRealCaseInfo(String realCaseId, final GetRealCaseInfoCallback callback) {
        // The city short name of the selected branch is sent along with the case id as the
        // city_short form field.
        final String shortName = getSelectedBranch().getShortName();

        mRealCaseService.getRealCaseInfo(shortName, realCaseId)
                .enqueue(new ServerResponseCallback<ServerResponse<RealCaseInfoBean>>() {
                    @Override
                    public void onSuccess(@NonNull ServerResponse<RealCaseInfoBean> response) {
                        RealCaseInfoBean bean = response.getData();
                        // A fresh cache object drops the previous case's images before this case's
                        // images are filled in.
                        mImageCache = new RealCaseImageCache();

                        RealCaseInfoBean.CaseBean caseBean = bean.getCaseBean();

                        String overviewImageUrl = formatImageUrl(caseBean.getOverview().getOriginalImg());
                        mImageCache.setOverviewImage(overviewImageUrl);

                        List<String> meituImages = new ArrayList<>();
                        // Flattens the grouped pictures into one list, in group order and then
                        // picture order; for example, groups holding 2 and 3 pictures give 5 URLs.
                        for (RealCaseInfoBean.CaseBean.MeituBean meituBean : bean.getCaseBean().getMeituList()) {
                            for (RealCaseInfoBean.CaseBean.MeituBean.SingleMeituBean singleMeituBean : meituBean.getSingleMeituList()) {
                                String url = formatImageUrl(singleMeituBean.getPicUrl());
                                meituImages.add(url);
                            }
                        }
                        mImageCache.setMeituImages(meituImages);

                        // With no construction data, an immutable empty list is stored, so callers
                        // get an empty list rather than null; otherwise one URL is stored per
                        // entry, in order.
                        if (Empty.isEmpty(caseBean.getConsDataList())) {
                            mImageCache.setConsImages(Collections.<String>emptyList());
                        } else {
                            List<String> consImages = new ArrayList<>(caseBean.getConsDataList().size());
                            for (RealCaseInfoBean.CaseBean.ConsDataBean consDataBean : caseBean.getConsDataList()) {
                                String url = formatImageUrl(consDataBean.getImg());
                                consImages.add(url);
                            }
                            mImageCache.setConsImages(consImages);
                        }
                        // The caller gets the raw bean with its original paths, while only the
                        // cache holds the formatted URLs.
                        callback.onSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        callback.onFailed(code, message);
                    }

                    @Override
                    public void onAuthFailed() {

                    }
                });
    }

    @Override
    public void cancelCollectRealCase(String id, final CancelCollectCallback callback) {
        mRealCaseService.cancelCollectRealCase(id)
                .enqueue(new ServerResponseCallback<ServerResponse>(false) {
                    @Override
                    public void onSuccess(@NonNull ServerResponse response) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        callback.onFailed(code, message);
                    }

                    @Override
                    public void onAuthFailed() {
                        callback.onAuthFailed();
                    }
                });
    }

    @Override
    public RealCaseImageCache getCachedRealCaseImages() {
        return mImageCache;
    }

    public static RealCaseLogic getInstance() {
        return RealCaseHolder.instance;
    }

    /**
     * TextUtils.isEmpty covers both null and "", and either gives "". Paths that begin with "http"
     * (https too) come back unchanged. Any other path is joined to the image host, with a slash
     * added only when the path lacks one, so "a/b.jpg" and "/a/b.jpg" both end in "/a/b.jpg".
     */
    private String formatImageUrl(String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        if (originalUrl.startsWith("http")) {
            return originalUrl;
        } else {
            if (originalUrl.startsWith("/")) {
                sb.append("https://pic.imagehost.example");
                sb.append(originalUrl);
            } else {
                sb.append("https://pic.imagehost.example/");
                sb.append(originalUrl);
            }
            return sb.toString();
        }
    }

    private static class RealCaseHolder {
        private static RealCaseLogic instance = new RealCaseLogic();
    }

    @Override
    public void getRealCaseCollection(@NonNull GetRealCaseCollectionCallBack callBack) {
        // Without a login, only onAuthFailed is called and no request is sent.
        if (!isLogin()) {
            callBack.onAuthFailed();
            return;
        }
        // "realcase" is the type value that limits the server's collection list to real cases.
        mRealCaseService.getRealCaseCollection("realcase").enqueue(new ServerResponseCallback<ServerResponse<ArrayList<RealCaseCollectionBean>>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<ArrayList<RealCaseCollectionBean>> response) {
                // A null data field turns into an empty list, so onSuccess keeps its @NonNull
                // promise.
                callBack.onSuccess(response.getData() == null ? new ArrayList<>() : response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }
}
