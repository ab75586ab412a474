/*
 * Serves as the single model object for the inspiration section. It exposes tag, picture, article,
 * comment and author endpoints of InspirationService in two styles: calls enqueued with results
 * forwarded to a caller's callback, or RxJava Single/Completable chains passed through RxComposer.
 * Two in-memory maps cache picture detail beans and recommended-picture lists by picture id.
 * getPictureDetailList and getPictureDetail fill the detail cache. likePicture, collectPicture and
 * followAuthor then change the cached beans in place, so later cache reads show those actions.
 * One-time guide and spotlight flags are kept in SharedPreferences, and the like/collect writes
 * check login before any request.
 */
package com.eldedor.app.model.inspiration;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ExpiredException;
import com.eldedor.app.model.base.GenericAuthCallback;
import com.eldedor.app.model.base.GenericCallback;
import com.eldedor.app.model.base.GenericResponseCallback;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.base.rx.RxComposer;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.inspiration.api.InspirationService;
import com.eldedor.app.model.inspiration.bean.AlterNumberBean;
import com.eldedor.app.model.inspiration.bean.ArticleBean;
import com.eldedor.app.model.inspiration.bean.ArticleDetailBean;
import com.eldedor.app.model.inspiration.bean.AuthorArticleBean;
import com.eldedor.app.model.inspiration.bean.AuthorProfileBean;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationLikeBean;
import com.eldedor.app.model.inspiration.bean.InspirationRecommendedPicture;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean;
import com.eldedor.app.model.inspiration.bean.PictureListBean;
import com.eldedor.app.model.inspiration.bean.SameLevelTagBean;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;
import com.eldedor.app.model.inspiration.bean.TagBean;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on BaseLogic for mRetrofit, getContext() and isLogin(); every public method here
 * overrides an InspirationInterface member.
 */
public class InspirationLogic extends BaseLogic implements InspirationInterface {

    /**
     * Holder class for lazy initialization: INSTANCE is built when the JVM first initializes this
     * nested class, which happens on the first getInstance call, and class initialization runs
     * only once.
     */
    private static class Inspiration {

        private static final InspirationLogic INSTANCE = new InspirationLogic();

    }

    public static InspirationLogic getInstance() {
        return Inspiration.INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to obtain the object, which keeps both caches
     * below shared across all callers.
     */
    private InspirationLogic() {

    }

    /**
     * Field initializers run after the superclass constructor, so mRetrofit has to be set by the
     * time BaseLogic's constructor returns, or this create call has nothing to build on.
     */
    private InspirationService mInspirationService = mRetrofit.create(InspirationService.class);

    @Override
    public void getArticleTagConfig(@NonNull final GetTagConfigCallback callback) {
        // The tag list is forwarded as the response holds it. onAuthFailed is a no-op, so on an
        // auth failure the caller's callback gets neither onSuccess nor onFailed.
        mInspirationService.getArticleTagConfig().enqueue(new ServerResponseCallback<ServerResponse<List<TagBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<TagBean>> bodyResponse) {
                callback.onSuccess(bodyResponse.getData());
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
    public void getPictureTagConfig(@NonNull final GetTagConfigCallback callback) {
        // Same flow as getArticleTagConfig, but against the picture tag endpoint.
        mInspirationService.getPictureTagConfig().enqueue(new ServerResponseCallback<ServerResponse<List<TagBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<TagBean>> bodyResponse) {
                callback.onSuccess(bodyResponse.getData());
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
    public void getArticleSameLevelTags(int tagId, @NonNull final GetSameLevelTagsCallback callback) {
        mInspirationService.getArticleSameLevelTags(tagId).enqueue(new ServerResponseCallback<ServerResponse<SameLevelTagBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<SameLevelTagBean> bodyResponse) {
                // Only the tag list inside the SameLevelTagBean wrapper reaches the caller, not
                // the wrapper itself.
                callback.onSuccess(bodyResponse.getData().getTagBeanList());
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
    public void getPictureSameLevelTags(int tagId, @NonNull final InspirationInterface.GetSameLevelTagsCallback callback) {
        mInspirationService.getPictureSameLevelTags(tagId).enqueue(new ServerResponseCallback<ServerResponse<SameLevelTagBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<SameLevelTagBean> bodyResponse) {
                callback.onSuccess(bodyResponse.getData().getTagBeanList());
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
    public void judgeArticleTagIsConfig(int tagId, @NonNull final JudgeTagIsConfigCallback callback) {
        // The Integer result is passed through untouched; the caller decides what each value
        // means.
        mInspirationService.judgeArticleTagIsConfig(tagId).enqueue(new ServerResponseCallback<ServerResponse<Integer>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<Integer> bodyResponse) {
                callback.onSuccess(bodyResponse.getData());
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
    public void judgePictureTagIsConfig(int tagId, @NonNull final JudgeTagIsConfigCallback callback) {
        mInspirationService.judgePictureTagIsConfig(tagId).enqueue(new ServerResponseCallback<ServerResponse<Integer>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<Integer> bodyResponse) {
                callback.onSuccess(bodyResponse.getData());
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
    public void getPictureList(int tagId, String keyword, final int page, @NonNull final InspirationInterface.GetPictureListCallback callback) {
        // An empty keyword is sent as null, so "" and null reach the service the same way;
        // "".equals(null) is false, so a null keyword also stays null.
        mInspirationService.getPictureList(tagId, "".equals(keyword) ? null : keyword, page).enqueue(new ServerResponseCallback<ServerResponse<PictureListBean>>() {

            @Override
            public void onSuccess(@NonNull ServerResponse<PictureListBean> bodyResponse) {
                // Picks one of three outcomes. A non-empty image list goes to onSuccess. An empty
                // list on any page after the first means paging has run out (noMoreData). An empty
                // first page means there are no results at all (onEmpty). For example, page 3 with
                // no images calls noMoreData.
                if (Empty.isNotEmpty(bodyResponse.getData().getImageList())) {
                    callback.onSuccess(bodyResponse.getData().getImageList());
                } else if (page != 1) {
                    callback.noMoreData();
                } else {
                    callback.onEmpty();
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
            }

            // The caller's return value is handed back to ServerResponseCallback, so the caller
            // decides how a network error is handled further.
            @Override
            public boolean onNetError() {
                return callback.onNetError();
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    @Override
    public void getArticleList(int tagId, String keyword, final int page, @NonNull final InspirationInterface.GetArticleListCallback callback) {
        mInspirationService.getArticleList(tagId, "".equals(keyword) ? null : keyword, page).enqueue(new ServerResponseCallback<ServerResponse<List<ArticleBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<ArticleBean>> bodyResponse) {
                // Same three-way split as getPictureList, except that the response data is the
                // article list itself, not a wrapper bean.
                if (Empty.isNotEmpty(bodyResponse.getData())) {
                    callback.onSuccess(bodyResponse.getData());
                } else if (page != 1) {
                    callback.noMoreData();
                } else {
                    callback.onEmpty();
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
            }

            @Override
            public boolean onNetError() {
                return callback.onNetError();
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    @Override
    public Single<ArticleDetailBean> getArticleById(int articleId) {
        // Plain Rx wrapper with no caching; each subscription goes to the service.
        return mInspirationService.getArticleById(articleId)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    /**
     * Recommended pictures keyed by the source picture id. Only fetchRecommendedPicture writes to
     * it, and nothing in this class removes entries.
     */
    private ArrayMap<Integer, List<InspirationRecommendedPicture>> mCachedSuggestPictureMap = new ArrayMap<>();
    /**
     * Detail beans keyed by picture id. getPictureDetailList and getPictureDetail add entries, and
     * likePicture, collectPicture and followAuthor change the stored beans in place through
     * update().
     */
    private ArrayMap<Integer, SinglePictureDetailBean> mCachedPictureDetailMap = new ArrayMap<>();

    @Override
    public void getPictureById(int pictureId, int type, String param, final GenericCallback<PictureDetailBean> callback) {
        // Callback-style fetch that neither reads nor writes mCachedPictureDetailMap.
        mInspirationService.getPictureById(pictureId, type, param).enqueue(new GenericResponseCallback<PictureDetailBean>() {
            @Override
            public void onSuccess(PictureDetailBean pictureDetailBean) {
                callback.onSuccess(pictureDetailBean);

            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
            }

            @Override
            public boolean onNetError() {
                return callback.onNetError();
            }

            @Override
            public void onAuthFailed() {

            }

        });
    }


    @Override
    public Single<List<SinglePictureDetailBean>> getPictureDetailList(int pictureId, int type, int page, @NonNull String param) {
        // After a successful page load, each bean is stored under its own id, replacing any
        // earlier bean with the same id. A later getPictureDetail for any of those ids is then
        // served from the cache without a request.
        return mInspirationService.getPictureDetailList(pictureId, type, page, param)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess(pictureDetailBeans -> {
                    for (SinglePictureDetailBean detailBean : pictureDetailBeans) {
                        mCachedPictureDetailMap.put(detailBean.getId(), detailBean);
                    }
                });
    }


    @Override
    public boolean getInspirationListGuide() {
        // Defaults to false, so the guide counts as not hidden until setInspirationListGuide
        // stores true. Both methods must use the same file name and key.
        return getContext().getSharedPreferences("IsGuideWindowHidden", Context.MODE_PRIVATE).getBoolean("InspirationListGuide", false);
    }

    @Override
    public void setInspirationListGuide() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getInspirationListGuide already sees true.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("IsGuideWindowHidden", Context.MODE_PRIVATE).edit();
        editor.putBoolean("InspirationListGuide", true);
        editor.apply();
    }

    @Override
    public Completable likeArticle(int articleId, boolean isLike) {
        // The check and the EventBus post run when the method is called, not when the returned
        // Completable is subscribed. A logged-out call therefore posts ExpiredException even if
        // nobody subscribes, and sends no request.
        if (!isLogin()) {
            EventBus.getDefault().post(ExpiredException.INSTANCE);
            return Completable.error(ExpiredException.INSTANCE);
        }

        // Only a like sends a request, with the value 1; isLike == false returns an error
        // Completable at once, with no request.
        if (isLike) {
            return mInspirationService.likeArticle(articleId, 1)
                    .compose(RxComposer.composeSingle())
                    .compose(RxComposer.handleNullableResponse())
                    .ignoreElement();
        } else {
            // This method has no unlike request; alterArticleNumber and likeArticleComment are the
            // paths that send -1.
            return Completable.error(new Exception("不允许取消点赞"));
        }
    }

    @Override
    public Completable collectArticle(int articleId, boolean isCollect) {
        if (!isLogin()) {
            EventBus.getDefault().post(ExpiredException.INSTANCE);
            return Completable.error(ExpiredException.INSTANCE);
        }

        // Collecting sends 1 and uncollecting sends -1; unlike likeArticle, both directions reach
        // the server.
        int isCollectCount = isCollect ? 1 : -1;
        return mInspirationService.collectArticle(articleId, isCollectCount)
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleNullableResponse())
                .ignoreElement();
    }


    @Override
    public Completable likePicture(int pictureId, boolean isLike) {
        if (!isLogin()) {
            EventBus.getDefault().post(ExpiredException.INSTANCE);
            return Completable.error(ExpiredException.INSTANCE);
        }

        if (isLike) {
            // After the server accepts the like, every cached detail bean with this id is updated
            // in place, so a later getPictureDetail served from the cache shows the picture as
            // liked.
            return mInspirationService.likePicture(pictureId, 1)
                    .compose(RxComposer.composeSingle())
                    .compose(RxComposer.handleNullableResponse())
                    .doOnSuccess(response -> {
                        for (SinglePictureDetailBean pictureDetailBean : mCachedPictureDetailMap.values()) {
                            if (pictureDetailBean.getId() == pictureId) {
                                pictureDetailBean.update("like", isLike);
                            }
                        }
                    }).toCompletable();
        } else {
            return Completable.error(new Exception("不允许取消点赞"));
        }
    }

    @Override
    public Completable collectPicture(int pictureId, boolean isCollect) {
        if (!isLogin()) {
            EventBus.getDefault().post(ExpiredException.INSTANCE);
            return Completable.error(ExpiredException.INSTANCE);
        }

        int isCollectCount = isCollect ? 1 : -1;
        // Same login gate and 1/-1 mapping as collectArticle, plus an in-place "collect" update of
        // any cached bean with this id after a successful response.
        return mInspirationService.collectPicture(pictureId, isCollectCount)
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleNullableResponse())
                .doOnSuccess(response -> {
                    for (SinglePictureDetailBean pictureDetailBean : mCachedPictureDetailMap.values()) {
                        if (pictureDetailBean.getId() == pictureId) {
                            pictureDetailBean.update("collect", isCollect);
                        }
                    }
                })
                .ignoreElement();
    }


    @Override
    public void getArticleCommentById(int articleId, int lastCommentId, final GenericCallback<DetailCommentBean> callback) {
        // lastCommentId is passed to the service as given; auth failures are not forwarded to the
        // caller's callback.
        mInspirationService.getArticleCommentById(articleId, lastCommentId).enqueue(new GenericResponseCallback<DetailCommentBean>() {
            @Override
            public void onSuccess(DetailCommentBean detailCommentBean) {
                callback.onSuccess(detailCommentBean);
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
    public void getPictureCommentById(int pictureId, int lastCommentId, final GenericCallback<DetailCommentBean> callback) {
        mInspirationService.getPictureCommentById(pictureId, lastCommentId).enqueue(new GenericResponseCallback<DetailCommentBean>() {
            @Override
            public void onSuccess(DetailCommentBean detailCommentBean) {
                callback.onSuccess(detailCommentBean);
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
    public Single<DetailCommentBean> getCommentsById(final boolean toArticle, int id, int lastCommentId) {
        // defer means the toArticle choice and the service call happen at subscription time, so
        // each subscription builds a new request. Here composeSingle is applied before
        // handleHttpResponse, the reverse of getArticleById.
        return Single.defer(() -> {
            if (toArticle) {
                return mInspirationService.getArticleCommentByIdRx(id, lastCommentId);
            } else {
                return mInspirationService.getPictureCommentByIdRx(id, lastCommentId);
            }
        }).compose(RxComposer.composeSingle()).compose(RxComposer.handleHttpResponse());
    }

    @Override
    public void addArticleComment(int articleId, String message, final GenericAuthCallback<InspirationCommentBean> callback) {
        // An empty comment fails locally with code -1 and sends no request.
        if (Empty.isEmpty(message)) {
            callback.onFailed(-1, "评论不能为空");
            return;
        }

        mInspirationService.addArticleComment(articleId, message).enqueue(new GenericResponseCallback<InspirationCommentBean>() {
            @Override
            public void onSuccess(InspirationCommentBean commentBean) {
                callback.onSuccess(commentBean);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                // Unlike the read methods, this one forwards auth failures, which is why it takes
                // a GenericAuthCallback.
                callback.onAuthFailed();
            }
        });
    }

    @Override
    public void addPictureComment(int pictureId, String message, final GenericAuthCallback<InspirationCommentBean> callback) {
        // Same local empty-comment check as addArticleComment, so an empty picture comment also
        // fails with code -1 and sends no request.
        if (Empty.isEmpty(message)) {
            callback.onFailed(-1, "评论不能为空");
            return;
        }

        mInspirationService.addPictureComment(pictureId, message).enqueue(new GenericResponseCallback<InspirationCommentBean>() {
            @Override
            public void onSuccess(InspirationCommentBean inspirationCommentBean) {
                callback.onSuccess(inspirationCommentBean);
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
    public boolean shouldShowSwipeGuide() {
        // Defaults to true, so the swipe guide shows until markShouldShowSwipeGuide(false) is
        // stored.
        return getContext().getSharedPreferences("inspiration", Context.MODE_PRIVATE).getBoolean("should_swipe_guide", true);
    }

    @Override
    public void markShouldShowSwipeGuide(boolean shouldShowSwipeGuide) {
        // Takes the value from the caller, so the guide can be turned back on by passing true.
        getContext().getSharedPreferences("inspiration", Context.MODE_PRIVATE).edit().putBoolean("should_swipe_guide", shouldShowSwipeGuide).apply();
    }

    // Returns whether the spotlight was shown before, and marks it as shown on the first call.
    @Override
    public boolean isShareSpotlightShown() {
        // Because the mark happens inside the query, calling this only to check state uses up the
        // first-time result. The first call returns false, and every later call returns true until
        // the app data is cleared.
        SharedPreferences sp = getContext().getSharedPreferences("inspiration", Context.MODE_PRIVATE);
        boolean shown = sp.getBoolean("spotlight_share", false);
        if (!shown) {
            sp.edit().putBoolean("spotlight_share", true).apply();
        }
        return shown;
    }

    @Override
    public boolean isTagSpotlightShown() {
        // Unlike the share, collect and like queries, this one only reads; nothing flips the flag
        // until markTagSpotlightShown is called.
        return getContext().getSharedPreferences("inspiration", Context.MODE_PRIVATE).getBoolean("spotlight_tag", false);
    }

    @Override
    public void markTagSpotlightShown(boolean shown) {
        getContext().getSharedPreferences("inspiration", Context.MODE_PRIVATE).edit().putBoolean("spotlight_tag", shown).apply();
    }

    @Override
    public boolean isCollectSpotlightShown() {
        // Same read-then-mark pattern as isShareSpotlightShown: only the first caller ever gets
        // false.
        SharedPreferences sp = getContext().getSharedPreferences("inspiration", Context.MODE_PRIVATE);
        boolean shown = sp.getBoolean("spotlight_collect", false);
        if (!shown) {
            sp.edit().putBoolean("spotlight_collect", true).apply();
        }
        return shown;
    }

    @Override
    public boolean isLikeSpotlightShown() {
        // Same read-then-mark pattern for the like spotlight, stored under its own key in the same
        // "inspiration" file.
        SharedPreferences sp = getContext().getSharedPreferences("inspiration", Context.MODE_PRIVATE);
        boolean shown = sp.getBoolean("spotlight_like", false);
        if (!shown) {
            sp.edit().putBoolean("spotlight_like", true).apply();
        }
        return shown;
    }

    @Override
    public Single<List<InspirationRecommendedPicture>> fetchRecommendedPicture(int pictureId) {
        // When the cached list for this id passes ValidateKit.assertNotEmpty, it is returned
        // through Single.just with no request. Otherwise the list is fetched and stored. For
        // example, the first call for picture 7 fetches and stores, and a second call for 7
        // returns the stored list.
        if (ValidateKit.assertNotEmpty(mCachedSuggestPictureMap.get(pictureId))) {
            return Single.just(mCachedSuggestPictureMap.get(pictureId));
        }
        return mInspirationService.getRecommendedPicture(pictureId)
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleHttpResponse())
                .doOnSuccess(recommendedPictures -> mCachedSuggestPictureMap.put(pictureId, recommendedPictures));
    }

    // The action selects which of the three counters receives the delta.
    @Override
    public Single<AlterNumberBean> alterPictureNumber(int pictureId, int action, boolean isIncrease) {
        // Inside defer, the delta and the choice of counter are worked out per subscription. For
        // example, TYPE_COLLECT with isIncrease false calls alterPicture(pictureId, 0, -1, 0). An
        // unknown action yields an error Single carrying an IllegalArgumentException and sends
        // nothing.
        return Single.defer(() -> {
            int delta = isIncrease ? 1 : -1;
            switch (action) {
                case AlterNumberBean.TYPE_LIKE:
                    return mInspirationService.alterPicture(pictureId, delta, 0, 0);
                case AlterNumberBean.TYPE_COLLECT:
                    return mInspirationService.alterPicture(pictureId, 0, delta, 0);
                case AlterNumberBean.TYPE_FORWARD:
                    return mInspirationService.alterPicture(pictureId, 0, 0, delta);
                default:
                    return Single.error(new IllegalArgumentException("非法 AlterNumberType"));
            }
        }).compose(RxComposer.composeSingle())
                .compose(RxComposer.handleHttpResponse());
    }


    @Override
    public Single<AlterNumberBean> alterArticleNumber(int articleId, int action, boolean isIncrease) {
        // Unlike alterPictureNumber, the switch and the service call run when the method is
        // called, not when the result is subscribed; the counter mapping is the same.
        int delta = isIncrease ? 1 : -1;
        final Single<ServerResponse<AlterNumberBean>> single;
        switch (action) {
            case AlterNumberBean.TYPE_LIKE:
                single = mInspirationService.alterArticle(articleId, delta, 0, 0);
                break;
            case AlterNumberBean.TYPE_COLLECT:
                single = mInspirationService.alterArticle(articleId, 0, delta, 0);
                break;
            case AlterNumberBean.TYPE_FORWARD:
                single = mInspirationService.alterArticle(articleId, 0, 0, delta);
                break;
            default:
                // An unknown action becomes an error Single, so the same two transformers still
                // apply and the caller sees the failure through onError.
                single = Single.error(new IllegalArgumentException("非法 AlterNumberType"));
                break;
        }
        return single.compose(RxComposer.composeSingle())
                .compose(RxComposer.handleHttpResponse());
    }


    @Override
    public Single<InspirationLikeBean> likeArticleComment(int commentId, boolean like) {
        // Sends 1 for a like and -1 for an unlike; unlike likeArticle, there is no login check and
        // unliking is sent to the server.
        return mInspirationService.likeArticleComment(commentId, like ? 1 : -1)
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleHttpResponse());
    }

    @Override
    public Single<InspirationLikeBean> likePictureComment(int commentId, boolean like) {
        // Same 1/-1 mapping and transformer chain as likeArticleComment, against the picture
        // comment endpoint.
        return mInspirationService.likePictureComment(commentId, like ? 1 : -1)
                .compose(RxComposer.composeSingle())
                .compose(RxComposer.handleHttpResponse());
    }


    /**
     * No-op; calling it loads nothing into either cache.
     */
    @Override
    public void preload() {

    }

    @Override
    public Single<AuthorProfileBean> getAuthorProfile(int authorId) {
        // Plain Rx wrapper; author profiles are not cached.
        return mInspirationService.getAuthorProfile(authorId)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    @Override
    public Single<Boolean> followAuthor(int authorId, boolean isFollow) {
        // A successful response is mapped to true. Then every cached picture whose author has this
        // id gets its "follow" flag set, so one call updates all cached pictures by that author.
        return mInspirationService.followAuthor(authorId, isFollow ? 1 : -1)
                .compose(RxComposer.handleNullableResponse())
                .compose(RxComposer.composeSingle())
                .map(response -> true)
                .doOnSuccess(response -> {
                    for (SinglePictureDetailBean detailBean : mCachedPictureDetailMap.values()) {
                        if (detailBean.getAuthorProfile().getId() == authorId) {
                            detailBean.update("follow", isFollow);
                        }
                    }
                });
    }

    @Override
    public Single<AuthorArticleBean> getAuthorArticles(int authorId, int page) {
        // Plain Rx wrapper; the page number is passed as given and author articles are not cached.
        return mInspirationService.getAuthorArticles(authorId, page)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    @Override
    public Single<PictureListBean> getPictureList(String pictureId, int page, int type, String filter) {
        // Overload of the callback-based getPictureList that takes a String id and returns the
        // whole PictureListBean, without the empty-list or no-more-data split.
        return mInspirationService.getPictureList(pictureId, page, type, filter)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    @Override
    public Single<SinglePictureDetailBean> getPictureDetail(int pictureId, int type, String filter) {
        // A cache hit returns the stored bean with no request. That includes beans stored by
        // getPictureDetailList, which are returned as stored, without the field copying done in
        // the branch below.
        if (mCachedPictureDetailMap.containsKey(pictureId)) {
            return Single.just(mCachedPictureDetailMap.get(pictureId));
        } else {
            return mInspirationService.getPictureDetail(pictureId, type, filter)
                    .compose(RxComposer.composeSingle())
                    .compose(RxComposer.handleHttpResponse())
                    .map(detailListBean -> {
                        // The response carries a list of beans plus behavior, comment, share and
                        // push data at the top level. Only the bean whose id matches pictureId
                        // gets those fields copied in and is cached; the other beans are dropped.
                        for (SinglePictureDetailBean pictureDetailBean : detailListBean.getSinglePictureDetailList()) {
                            if (pictureDetailBean.getId() == pictureId) {
                                pictureDetailBean.setBehaviorInfo(detailListBean.getBehaviorInfo());
                                pictureDetailBean.setCommentList(detailListBean.getCommentList());
                                pictureDetailBean.setImageShare(detailListBean.getImageShare());
                                pictureDetailBean.setImagePushList(detailListBean.getImagePushList());
                                mCachedPictureDetailMap.put(pictureId, pictureDetailBean);
                                return pictureDetailBean;
                            }
                        }
                        // Reached only when no bean in the list has the requested id; the
                        // exception thrown inside map makes the Single end with an error.
                        throw new RuntimeException("请稍后再试");
                    });
        }
    }
}
