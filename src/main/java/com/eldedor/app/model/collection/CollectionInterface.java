/*
 * Declares the collection operations used by the app. They fetch collection summaries in several
 * layouts, fetch common collections by type and the collected recommend lists, collect a recommend
 * list, and remove a collection entry. Each call reports back through its own callback with
 * onSuccess and onFailed. Most callbacks extend AuthCallback, so a missing login can be reported
 * separately. cancelCollect is the exception: it returns an RxJava Completable instead of taking a
 * callback.
 */
package com.eldedor.app.model.collection;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.collection.bean.CollectionCategoryBean;
import com.eldedor.app.model.collection.bean.CollectionListBean;
import com.eldedor.app.model.collection.bean.CommonCollectionBean;
import com.eldedor.app.model.collection.bean.RecommendListBean;

import io.reactivex.Completable;

import java.util.List;

public interface CollectionInterface extends BaseInterface{

    interface GetCollectionSummaryCallBack extends AuthCallback{
        void onSuccess(@NonNull List<CollectionListBean> collectionList);
        void onFailed(int code, @NonNull String message);
    }

    void getCollectionSummary(@NonNull GetCollectionSummaryCallBack callBack);


    /**
     * Does not extend AuthCallback, so a caller of deleteCollection has no way to learn of an
     * authentication failure.
     */
    interface DeleteCollectionCallBack{
        void onSuccess(@NonNull String message);
        void onFailed(int code, @NonNull String message);
    }

    void deleteCollection(int collectionId, @NonNull DeleteCollectionCallBack callBack);


    interface RecommendListDetailCallBack extends AuthCallback{
        /**
         * Receives the collection id returned for the newly collected recommend list, the same
         * kind of id that deleteCollection and cancelCollect take.
         */
        void onSuccess(Integer collectionId);
        void onFailed(int code, @NonNull String message);
    }

    void getRecommendCollect(int qingdanId, @NonNull RecommendListDetailCallBack callBack);

    interface GetCollectionCallBack extends AuthCallback{
        void onSuccess(@NonNull CollectionListBean collectionList);
        void onFailed(int code, @NonNull String message);
    }
    void getNewCollectionSummary(@NonNull GetCollectionCallBack callback);

    interface GetOldCollectionCallBack extends AuthCallback{
        void onSuccess(@NonNull List<CollectionCategoryBean> categoryBeans);
        void onFailed(int code, @NonNull String message);
    }
    void getOldCollection(@NonNull GetOldCollectionCallBack callBack);


    interface GetCommonCollectionListCallback extends AuthCallback{
        void onSuccess(@NonNull List<CommonCollectionBean> commonCollections);
        /**
         * Called instead of onSuccess when the server list is null or empty, so onSuccess only
         * ever sees a non-empty list.
         */
        void onEmpty();
        void onFailed(int code, @NonNull String message);
    }
    void getCommonCollectionList(@NonNull String type, @NonNull GetCommonCollectionListCallback callback);

    /**
     * Removes a collection entry. Success or error comes through the Completable rather than
     * through a callback.
     */
    Completable cancelCollect(int collectionId);

    interface RecommendListCallBack extends AuthCallback {
        void onSuccess(@NonNull List<RecommendListBean> recommendLists);

        void onFailed(int code, @NonNull String message);
    }

    /**
     * The signed-in user's collected recommend lists; without a login only onAuthFailed is called.
     */
    void getRecommendList(@NonNull RecommendListCallBack callBack);
}
