/*
 * Fetches picture data through MeiTuService and passes each reply to the caller's callback, mostly
 * handing on the data part of the server response unchanged. Group categories are the one cached
 * result. A static MeiTuGroupStorage, shared by every MeiTuLogic instance, is filled by the first
 * successful category fetch, whether it came from preload or from getMeiTuGroupCategory. After
 * that, categories are answered from storage without a request. The collection list checks for a
 * logged-in user before any request, the two collection calls forward authentication failures, and
 * the other calls ignore them.
 */
package com.eldedor.app.model.meitu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.ju.bean.CollectionBean;
import com.eldedor.app.model.meitu.api.MeiTuService;
import com.eldedor.app.model.meitu.bean.MeiTuCollectionBean;
import com.eldedor.app.model.meitu.bean.MeiTuGroupLContents;
import com.eldedor.app.model.meitu.bean.MeiTuGroupListBean;
import com.eldedor.app.model.meitu.bean.MeiTuListBean;
import com.eldedor.app.model.meitu.bean.MeiTuListMoreBean;
import com.eldedor.app.model.meitu.bean.MeiTuRecommendShareBean;
import com.eldedor.app.model.meitu.bean.PictureListBean;
import com.eldedor.app.model.meitu.storage.MeiTuGroupStorage;

import java.util.ArrayList;

public class MeiTuLogic extends BaseLogic implements MeiTuInterface {

    /**
     * Created once in the constructor from the Retrofit instance inherited from BaseLogic, and
     * used by every request.
     */
    private final MeiTuService mMeiTuService;

    public MeiTuLogic() {
        mMeiTuService = mRetrofit.create(MeiTuService.class);
    }

    /**
     * Static, so it is shared by all instances and outlives any one of them. It stays null until a
     * category fetch succeeds and is never cleared here.
     */
    private static MeiTuGroupStorage meiTuGroupStorage;

    @Override
    public void preload() {
        // The check only sees a finished fetch. Calling preload twice before the first reply
        // starts two requests, because the field stays null until a reply arrives.
        if (meiTuGroupStorage == null) {
            getMeiTuGroupCategory(new GetGroupCategoryCallBack() {
                @Override
                public void onSuccess(@NonNull MeiTuGroupLContents contents) {
                    // getMeiTuGroupCategory has already created and filled the storage before it
                    // calls this callback, so this step sets up a new storage object holding the
                    // same contents.
                    meiTuGroupStorage = new MeiTuGroupStorage(getContext());
                    meiTuGroupStorage.setMeiTuGroupLContents(contents);
                }

                // A failed preload leaves the storage null, so the next preload or
                // getMeiTuGroupCategory call fetches again.
                @Override
                public void onFailed(int code, @NonNull String msg) {

                }
            });
        }
    }


    @Override
    public void getMeiTuCollectionList(@NonNull final GetMeiTuCollectionCallBack callBack) {
        // With no logged-in user, the callback hears onAuthFailed synchronously and no request is
        // sent.
        if (getLoginUser() == null){
            callBack.onAuthFailed();
            return;
        }
        // Passes the literal "picture" as the request's only argument. The reply is a list of
        // MeiTuCollectionBean.
        mMeiTuService.getCollectionList("picture").enqueue(
                new ServerResponseCallback<ServerResponse<ArrayList<MeiTuCollectionBean>>>(false) {
                    @Override
                    public void onSuccess(@NonNull ServerResponse<ArrayList<MeiTuCollectionBean>> response) {
                        callBack.onSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(int code, @NonNull String msg) {
                        callBack.onFailed(code, msg);
                    }

                    // Authentication failures reported with the server reply also reach the
                    // caller, just as the local login check above does.
                    @Override
                    public void onAuthFailed() {
                        callBack.onAuthFailed();
                    }
                }
        );
    }

    /**
     * The reply list reaches the callback exactly as delivered in the server response, with no
     * filtering or copying.
     */
    @Override
    public void getMeiTuSingleList(String category, String subCategory, String style, String color, int page, @NonNull final GetMeiTuSingleListCallBack callBack) {
        // Filters are passed unchanged, so Retrofit leaves a null one out. page is passed unchanged.
        mMeiTuService.getMeiTuSingleList(category, subCategory, style, color, page)
                .enqueue(new ServerResponseCallback<ServerResponse<ArrayList<PictureListBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<ArrayList<PictureListBean>> response) {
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

    @Override
    public void getMeiTuListMore(int page, @NonNull final GetMeiTuListMoreCallBack callBack) {
        mMeiTuService.getMeiTuMoreList(page).enqueue(new ServerResponseCallback<ServerResponse<MeiTuListMoreBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<MeiTuListMoreBean> response) {
                // A page without pictures reaches onSuccess as an empty list, the end of the list.
                if (Empty.isNotEmpty(response.getData().getMeituListBeanList())) {
                    callBack.onSuccess(response.getData().getMeituListBeanList());
                } else {
                    // The empty case is replaced by a new list, so the callback gets a list it can
                    // add to rather than the value from the reply.
                    callBack.onSuccess(new ArrayList<>());
                }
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

    @Override
    public void getMeiTuGroupCategory(@Nullable final GetGroupCategoryCallBack callBack) {
        // A stored result is delivered synchronously, before this method returns. A null callback
        // hears nothing; the categories are still stored.
        if (meiTuGroupStorage != null) {
            if (callBack != null) {
                callBack.onSuccess(meiTuGroupStorage.getMeiTuGroupLContents());
            }
        } else {
            // Only reached while nothing is stored. The reply is stored before the callback runs,
            // so code inside the callback already finds the storage filled.
            mMeiTuService.getMeiTuGroupContents().enqueue(new ServerResponseCallback<ServerResponse<MeiTuGroupLContents>>() {
                @Override
                public void onSuccess(@NonNull ServerResponse<MeiTuGroupLContents> response) {
                    // Another reply may have created the storage since this request started. It is
                    // therefore created only if still null, and otherwise overwritten with these
                    // contents.
                    if (meiTuGroupStorage == null){
                        meiTuGroupStorage = new MeiTuGroupStorage(getContext());
                    }
                    meiTuGroupStorage.setMeiTuGroupLContents(response.getData());
                    if (callBack != null) {
                        callBack.onSuccess(response.getData());
                    }
                }

                // Nothing is stored on failure, so the next call sends a new request.
                @Override
                public void onFailed(int code, @NonNull String msg) {
                    if (callBack != null) {
                        callBack.onFailed(code,msg);
                    }
                }

                @Override
                public void onAuthFailed() {

                }
            });
        }
    }

    @Override
    public void getMeiTuGroupList(int categoryId, int sort, int type, int page, int pageSize, @Nullable final GetMeiTuGroupListCallBack callBack) {
        // All five arguments are sent unchanged. With a null callback the request is still sent
        // and its result dropped.
        mMeiTuService.getMeiTuGroupList(categoryId, sort, type, page, pageSize).enqueue(new ServerResponseCallback<ServerResponse<MeiTuGroupListBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<MeiTuGroupListBean> response) {
                if (callBack != null) {
                    callBack.onSuccess(response.getData());
                }
            }
            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (callBack != null) {
                    callBack.onFailed(code,msg);
                }
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }


    @Override
    public void getMeiTuSingleCollect(@NonNull String id, @NonNull final GetMeiTuSingleCollectCallBack callBack) {
        // Unlike getMeiTuCollectionList, this makes no local login check. An authentication
        // failure is learned only from the server's reply and then forwarded.
        mMeiTuService.getCollectMeiTuSingle(id).enqueue(new ServerResponseCallback<ServerResponse<CollectionBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<CollectionBean> response) {
                // Only the collection id is passed on, and the rest of the CollectionBean is
                // dropped.
                callBack.onSuccess(response.getData().getCollectionId());
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callBack.onFailed(code,msg);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    @Override
    public void getMeTuRecommendShare(String id, int type, @NonNull final GetMeiTuRecommendShareCallBack callBack) {
        mMeiTuService.getMeiTuRecommendShare(id, type).enqueue(new ServerResponseCallback<ServerResponse<MeiTuRecommendShareBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<MeiTuRecommendShareBean> response) {
                // Only the url of the share reply is passed on, in line with the nullable
                // parameter of the callback.
                callBack.onSuccess(response.getData().getUrl());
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
    public void getMeiTuFirst(@NonNull final GetMeiTuListCallBack callBack) {
        // The whole MeiTuListBean is passed on, not unpacked into pictures as getMeiTuListMore
        // does.
        mMeiTuService.getMeiTuStartList().enqueue(new ServerResponseCallback<ServerResponse<MeiTuListBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<MeiTuListBean> response) {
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

}
