/*
 * Implements the collection operations as a process-wide singleton over one Retrofit
 * CollectionService. Most methods first check for a login and call onAuthFailed without touching
 * the network when there is none. They then enqueue the request and translate the
 * ServerResponseCallback results into the caller's callback. Some methods normalise the data on
 * the way, such as empty-list handling. cancelCollect instead returns an RxJava chain for the
 * caller to subscribe to.
 */
package com.eldedor.app.model.collection;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.base.rx.RxComposer;
import com.eldedor.app.model.collection.api.CollectionService;
import com.eldedor.app.model.collection.bean.CollectionCategoryBean;
import com.eldedor.app.model.collection.bean.CollectionListBean;
import com.eldedor.app.model.collection.bean.CommonCollectionBean;
import com.eldedor.app.model.collection.bean.RecommendListBean;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.ju.bean.CollectionBean;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含的功能：
 * 1.获取收藏信息list
 * 2.删除收藏中的商品
 */

public class CollectionLogic extends BaseLogic implements CollectionInterface {

    /**
     * Holder idiom: the JVM creates INSTANCE when Holder is first loaded, which happens on the
     * first getInstance() call, and class initialisation makes that creation happen once.
     */
    private static class Holder {
        private static CollectionLogic INSTANCE = new CollectionLogic();
    }

    /**
     * Created once in the private constructor from the mRetrofit inherited from BaseLogic and
     * shared by every request this class makes.
     */
    private final CollectionService mCollectionService;
    private CollectionLogic() {
        mCollectionService = mRetrofit.create(CollectionService.class);
    }

    public static CollectionLogic getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void preload() {

    }

    @Override
    public void getCollectionSummary(@NonNull GetCollectionSummaryCallBack callBack) {
        // Unlike the other guarded methods, this one checks getLoginUser() rather than isLogin().
        // Either way, no request is sent without a user.
        if(getLoginUser() == null){
            callBack.onAuthFailed();
            return;
        }
        mCollectionService.getCollectionSummary().enqueue(new ServerResponseCallback<ServerResponse<ArrayList<CollectionListBean>>>(){
            @Override
            public void onSuccess(@NonNull ServerResponse<ArrayList<CollectionListBean>> response) {
                // The data is passed through as received, with no null replacement, unlike
                // getRecommendList.
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code,message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    @Override
    public void deleteCollection(int collectionId, @NonNull DeleteCollectionCallBack callBack) {
        // No login check is made. The empty onAuthFailed below means an authentication failure
        // produces neither onSuccess nor onFailed for the caller.
        mCollectionService.deleteCollectionItem(collectionId).enqueue(new ServerResponseCallback<ServerResponse>(false){
            @Override
            public void onSuccess(@NonNull ServerResponse response) {
                callBack.onSuccess(response.getMessage());
            }
            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code,message);
            }
            @Override
            public void onAuthFailed() {
            }
        });
    }

    @Override
    public void getRecommendCollect(int qingdanId, @NonNull RecommendListDetailCallBack callBack) {
        // Collecting posts the qingdan_id to the AddCollection endpoint without a login check.
        // Only the collection id from the returned CollectionBean is handed on.
        mCollectionService.getCollectRecommendDetail(qingdanId).enqueue(new ServerResponseCallback<ServerResponse<CollectionBean>>(){

                @Override
                public void onSuccess(@NonNull ServerResponse<CollectionBean> response) {
                    callBack.onSuccess(response.getData().getCollectionId());
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    callBack.onFailed(code,message);
                }

                @Override
                public void onAuthFailed() {
                    callBack.onAuthFailed();
                }
            });
    }

    @Override
    public void getNewCollectionSummary(@NonNull GetCollectionCallBack callback) {
        if (!isLogin()) {
            callback.onAuthFailed();
            return;
        }
        mCollectionService.getNewCollectionSummary().enqueue(new ServerResponseCallback<ServerResponse<CollectionListBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<CollectionListBean> response) {
                callback.onSuccess(response.getData());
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
    public void getOldCollection(@NonNull GetOldCollectionCallBack callBack) {
            if (!isLogin()) {
                callBack.onAuthFailed();
                return;
            }
        mCollectionService.getOldCollection().enqueue(new ServerResponseCallback<ServerResponse<List<CollectionCategoryBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<CollectionCategoryBean>> response) {
                callBack.onSuccess(response.getData());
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

    @Override
    public void getCommonCollectionList(@NonNull String type, @NonNull GetCommonCollectionListCallback callback) {
        if (!isLogin()) {
            callback.onAuthFailed();
            return;
        }
        mCollectionService.getCommonCollection(type).enqueue(new ServerResponseCallback<ServerResponse<List<CommonCollectionBean>>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<CommonCollectionBean>> response) {
                // Null or empty data goes to onEmpty. For example, a response with an empty list
                // triggers onEmpty and never onSuccess.
                if(Empty.isNotEmpty(response.getData())){
                    callback.onSuccess(response.getData());
                }else{
                    callback.onEmpty();
                }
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
    public Completable cancelCollect(int collectionId) {
        // Uses the same CancelCollection endpoint as deleteCollection, but as a Single composed
        // through RxComposer. toCompletable drops the response value, so subscribers learn only
        // completion or the error.
        return mCollectionService.cancelCollect(collectionId)
                .compose(RxComposer.composeSingle())
                .toCompletable();
    }

    @Override
    public void getRecommendList(@NonNull RecommendListCallBack callBack) {
        if (!isLogin()) {
            callBack.onAuthFailed();
            return;
        }
        // The fixed type value "qingdan" selects the recommend-list kind from the shared
        // GetCollection endpoint.
        mCollectionService.getRecommendList("qingdan").enqueue(new ServerResponseCallback<ServerResponse<List<RecommendListBean>>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<RecommendListBean>> response) {
                // Null data is replaced by a new empty list, so the @NonNull onSuccess argument is
                // never null.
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
