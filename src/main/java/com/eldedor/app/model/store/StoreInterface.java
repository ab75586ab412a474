/*
 * Contract for store data: build filters, store listing, store details, favouriting, and store
 * reviews. Every method except getRatingTextList reports its result through its own callback
 * interface declared below, with failures given as a code and a message. Callbacks for actions
 * tied to an account extend AuthCallback, and the implementation calls its onAuthFailed when no
 * user is logged in.
 */
package com.eldedor.app.model.store;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.store.bean.BuildFilterBean;
import com.eldedor.app.model.store.bean.BuildStoreBean;
import com.eldedor.app.model.store.bean.IntroduceBean;
import com.eldedor.app.model.store.bean.ProprietorCommentBean;
import com.eldedor.app.model.store.bean.StoreCollectBean;

import java.util.List;

public interface StoreInterface extends BaseInterface {

    void getBuildFilter(GetBuildFilterCallBack callBack);

    void getBuildingStore(int sort, String area, String style,
                          String keywords, GetBuildingStoreCallBack callBack);

    void getBuildStoreDetail(int storeId, @NonNull GetBuildStoreDetailCallBack callBack);

    void addCollection(int storeId, @NonNull AddCollectionCallBack callBack);

    void isCollectedStore(int storeId, @NonNull IsCollectedStoerCallBack callBack);

    /**
     * Returns labels directly instead of through a callback; the implementation gives six,
     * starting with the unrated label.
     */
    @NonNull
    List<String> getRatingTextList();

    void getStoreCommentTags(String brandId, GetStoreCommentTagsCallback callback);

    void commitStoreComment(String storeId,int ratingScore, String ratingTags, String comment, List<String> photoList,
                            String community, String area, String style,
                            CommitStoreCommentCallback callback);

    void getStoreCommentList(int storeId, GetStoreCommentListCallback callback);

    void getStoreCommentState(int storeId, GetStoreCommentStateCallback callback);

    interface GetBuildFilterCallBack {

        void onSuccess(@NonNull List<BuildFilterBean> filters);

        void onFailed(int errorCode, @NonNull String errorMsg);
    }

    interface GetBuildingStoreCallBack {

        void onSuccess(@NonNull List<BuildStoreBean> buildingStore);

        /**
         * Called instead of onSuccess when the server returns a null or empty list, so onSuccess
         * receives at least one store.
         */
        void onDataEmpty();

        void onFailed(int errorCode, @NonNull String errorMsg);
    }

    interface GetBuildStoreDetailCallBack {

        void onSuccess(@NonNull IntroduceBean introduce);

        void onFailed(int errorCode, @NonNull String errorMsg);
    }

    interface AddCollectionCallBack extends AuthCallback {


        /**
         * Receives only the collection id taken from the server's data.
         */
        void onSuccess(int collectionId);

        void onFailed(int errorCode, @NonNull String errorMsg);
    }

    interface IsCollectedStoerCallBack extends AuthCallback {
        void onSuccess(StoreCollectBean collectBean);

        void onFailed(int errorCode, @NonNull String errorMsg);
    }

    interface GetStoreCommentTagsCallback {
        void onSuccess(List<String> tags);

        void onFailed(int code, @NonNull String message);
    }

    //工程公司评论（店铺评论）
    interface CommitStoreCommentCallback extends SimpleAuthCallBack {
    }

    interface GetStoreCommentListCallback {
        void onSuccess(List<ProprietorCommentBean> comments);

        void onFailed(int code, @NonNull String message);
    }

    interface GetStoreCommentStateCallback extends BaseCallback, AuthCallback {
        /**
         * Receives 1 when the repeat-comment check succeeds and 0 when it fails with code 1450000;
         * any other failure code goes to onFailed instead.
         */
        void onResponse(int state);
    }
}
