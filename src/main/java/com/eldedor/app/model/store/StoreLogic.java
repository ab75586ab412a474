/*
 * Implements StoreInterface over Retrofit: each method sends one request through StoreService and
 * translates the ServerResponseCallback outcome into the matching StoreInterface callback. A
 * single shared instance is reached through getInstance. Methods tied to an account read the
 * logged-in user from BaseLogic first and, when there is none, call onAuthFailed without sending
 * anything. Store listing and detail requests are scoped to the id of the currently selected
 * branch.
 */
package com.eldedor.app.model.store;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.orhanobut.logger.Logger;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.ju.bean.CollectionBean;
import com.eldedor.app.model.profile.bean.UserBean;
import com.eldedor.app.model.store.api.StoreService;
import com.eldedor.app.model.store.bean.BuildFilterBean;
import com.eldedor.app.model.store.bean.BuildStoreBean;
import com.eldedor.app.model.store.bean.IntroduceBean;
import com.eldedor.app.model.store.bean.ProprietorCommentWrapper;
import com.eldedor.app.model.store.bean.StoreCollectBean;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StoreLogic extends BaseLogic implements StoreInterface {

    /**
     * Runs when the instance is constructed, after BaseLogic's constructor and field initializers,
     * so whatever they set up is already in place here.
     */
    private final StoreService mStoreService = mRetrofit.create(StoreService.class);

    public static StoreLogic getInstance() {
        return StoreLogic.Store.INSTANCE;
    }

    @Override
    public void preload() {

    }

    @Override
    public void getBuildFilter(@NonNull final GetBuildFilterCallBack callBack) {
        mStoreService.getBuildFilter().enqueue(new ServerResponseCallback<ServerResponse<List<BuildFilterBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<BuildFilterBean>> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callBack.onFailed(code, msg);
            }

            // GetBuildFilterCallBack has no auth method, so an auth failure reaches the caller
            // through neither of its callbacks.
            @Override
            public void onAuthFailed() {

            }
        });
    }

    @Override
    public void getBuildingStore(final int sort, String area, String style,
                                 String keywords, final GetBuildingStoreCallBack callBack) {
        // The selected branch is read at call time, so a branch change affects only later
        // requests; sort, area, style and keywords pass through unchanged.
        mStoreService.getBuildingStore(getSelectedBranch().getBranchId(), sort, area, style, keywords).enqueue(
                new ServerResponseCallback<ServerResponse<List<BuildStoreBean>>>(false) {
                    @Override
                    public void onSuccess(@NonNull ServerResponse<List<BuildStoreBean>> response) {
                        // A null list and an empty one both become onDataEmpty, so onSuccess only
                        // ever gets at least one store.
                        if (response.getData() == null || response.getData().size() == 0)
                            callBack.onDataEmpty();
                        else
                            callBack.onSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(int code, @NonNull String msg) {
                        callBack.onFailed(code, msg);
                    }

                    @Override
                    public void onAuthFailed() {

                    }
                }
        );
    }

    @Override
    public void getBuildStoreDetail(int storeId, @NonNull final GetBuildStoreDetailCallBack callBack) {
        // If building or enqueuing the request throws, the exception is only logged and neither
        // callback method runs, so the caller gets no reply.
        try {
            mStoreService.getBuildStoreDetail(getSelectedBranch().getBranchId(), storeId).enqueue(new ServerResponseCallback<ServerResponse<IntroduceBean>>() {
                @Override
                public void onSuccess(@NonNull ServerResponse<IntroduceBean> response) {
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
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void addCollection(int storeId, @NonNull final AddCollectionCallBack callBack) {
        // With no logged-in user, fail at once on the calling thread without sending a request.
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
        } else {
            mStoreService.addCollection(storeId).enqueue(new ServerResponseCallback<ServerResponse<CollectionBean>>() {
                @Override
                public void onSuccess(@NonNull ServerResponse<CollectionBean> response) {
                    callBack.onSuccess(response.getData().getCollectionId());
                }

                @Override
                public void onFailed(int code, @NonNull String msg) {
                    callBack.onFailed(code, msg);
                }

                // A server-side auth failure is forwarded too, so the caller handles both auth
                // cases through one method.
                @Override
                public void onAuthFailed() {
                    callBack.onAuthFailed();
                }
            });
        }
    }

    @Override
    public void isCollectedStore(int storeId, @NonNull final IsCollectedStoerCallBack callBack) {
        // Same login gate as addCollection; the server's auth failure is also forwarded below.
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
        } else {
            mStoreService.isCollectedStore(storeId).enqueue(new ServerResponseCallback<ServerResponse<StoreCollectBean>>() {
                @Override
                public void onSuccess(@NonNull ServerResponse<StoreCollectBean> response) {
                    callBack.onSuccess(response.getData());
                }

                @Override
                public void onFailed(int code, @NonNull String msg) {
                    callBack.onFailed(code, msg);
                }

                @Override
                public void onAuthFailed() {
                    callBack.onAuthFailed();
                }
            });
        }
    }

    @NonNull
    @Override
    public List<String> getRatingTextList() {
        // Builds a new fixed-size list on each call; it cannot be resized, and the first of its
        // six labels is the unrated one.
        return Arrays.asList("未评分", "很不满意", "不满意", "一般", "满意", "很满意");
    }

    @Override
    public void getStoreCommentTags(String brandId, final GetStoreCommentTagsCallback callback) {
        mStoreService.getCommentTags(brandId).enqueue(new ServerResponseCallback<ServerResponse<List<String>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<String>> response) {
                callback.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code,message);
            }

            @Override
            public void onAuthFailed() {
            }
        });
    }

    @SuppressWarnings("serial")
    @Override
    public void commitStoreComment(final String storeId,final int ratingScore, final String ratingTags, final String comment, List<String> photoList,
                                   final String community, final String area, final String style,
                                   final CommitStoreCommentCallback callback) {
        // Kept final so the map's initializer block below can read the nickname.
        final UserBean user = getLoginUser();
        if (user == null) {
            callback.onAuthFailed();
            return;
        }

        // Double-brace initialization: an anonymous ArrayMap subclass whose instance initializer
        // fills the form fields; ratingScore goes in as its decimal string, so 4 becomes "4".
        Map<String, String> params = new ArrayMap<String, String>() {
            {
                put("brander_id", storeId);
                put("rank_service", String.valueOf(ratingScore));
                put("rank_service_tag", ratingTags);
                put("content", comment);
                put("community", community);
                put("area", area);
                put("housestyle", style);
                put("username", user.getNickname());
            }
        };

        // photoList is handed over separately from the text fields.
        mStoreService.commitStoreComment(params, photoList).enqueue(
                new ServerResponseCallback<ServerResponse<List<String>>>(false) {
                    @Override
                    public void onSuccess(@NonNull ServerResponse<List<String>> response) {
                        // The returned list is ignored; success carries no data to the caller.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailed(int code, @NonNull String msg) {
                        callback.onFailed(code, msg);
                    }

                    @Override
                    public void onAuthFailed() {
                        callback.onAuthFailed();
                    }
                });
    }

    @Override
    public void getStoreCommentList(int brandId, final GetStoreCommentListCallback callback) {
        UserBean user = getLoginUser();
        // A missing user is sent as id 0, so the list still loads without login.
        int userId = (user == null) ? 0 : user.getUserId();
        mStoreService.getProprietorCommentList(brandId, userId).enqueue(new ServerResponseCallback<ServerResponse<ProprietorCommentWrapper>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<ProprietorCommentWrapper> response) {
                // Unwraps the wrapper and forwards only its comment list.
                callback.onSuccess(response.getData().getProprietorCommentList());

            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                callback.onFailed(code, msg);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    @Override
    public void getStoreCommentState(int storeId, final GetStoreCommentStateCallback callback) {
        UserBean user = getLoginUser();
        if (user == null) {
            callback.onAuthFailed();
            return;
        }
        // Any successful reply is reported as state 1, whatever its data holds.
        mStoreService.isRepeatComment(storeId, user.getUserId()).enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse response) {
                callback.onResponse(1);
            }

            // Only code 1450000 becomes a normal reply with state 0; for example, any other code
            // is passed to onFailed unchanged.
            @Override
            public void onFailed(int code, @NonNull String msg) {
                // 1450000: 尚未评论
                if (code == 1450000) {
                    callback.onResponse(0);
                } else {
                    callback.onFailed(code, msg);
                }
            }

            @Override
            public void onAuthFailed() {
                callback.onAuthFailed();
            }
        });
    }


    /**
     * Holder class: INSTANCE is created only when this class is first initialized, which
     * getInstance triggers, and the JVM's class-initialization lock makes that creation happen
     * once.
     */
    private static class Store {
        private static final StoreLogic INSTANCE = new StoreLogic();
    }
}
