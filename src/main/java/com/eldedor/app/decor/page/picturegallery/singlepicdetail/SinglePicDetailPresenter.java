/*
 * Presenter for a single-picture detail screen. On start it loads the full picture detail once and
 * caches its parts in fields. It shows the entry whose id matches mId, then requests recommended
 * pictures. Taps on like, collect, comment, comment-like, load-more, tag, recommended image and
 * share call the inspiration service and report back through the view or the caller's callback.
 * Scroll events show or hide the interaction elements past a small dead zone. The position-based
 * handlers and sharePicture read the cached fields, so they depend on the detail and
 * recommendations having loaded.
 */
package com.eldedor.app.decor.page.picturegallery.singlepicdetail;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.decor.widget.viewholder.EventHandlerCallback;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.ExpiredException;
import com.eldedor.app.model.base.GenericAuthCallback;
import com.eldedor.app.model.base.GenericCallback;
import com.eldedor.app.model.inspiration.InspirationInterface;
import com.eldedor.app.model.inspiration.bean.AlterNumberBean;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationLikeBean;
import com.eldedor.app.model.inspiration.bean.InspirationRecommendedPicture;
import com.eldedor.app.model.inspiration.bean.InspirationTagBean;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.BiConsumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SinglePicDetailPresenter extends BasePresenter implements SinglePicDetailContract.Presenter {
    private final SinglePicDetailContract.View mView;

    private final InspirationInterface mInspirationInterface = ModelFactory.getInspirationService();
    /**
     * Distance threshold from DisplayUtils.dp2px for 4. onScrollChanged ignores any move whose
     * absolute delta is below it.
     */
    private final float mDebounce = DisplayUtils.dp2px(DecorApplication.context, 4);
    private final int mId;
    private final String mCoverUrl;
    private final int mPage;
    private final String mTag;
    private final boolean mDraggable;

    /**
     * Null until the first successful detail fetch. start treats a non-empty list as "already
     * loaded" and skips refetching.
     */
    private List<SinglePictureDetailBean> mPictureDetailList;
    /**
     * Starts as the first comment page from the detail response and grows as load-more pages are
     * appended. onTapLikeComment indexes into it by position; comments submitted through
     * onTapSubmitComment are not added to it.
     */
    private List<DetailCommentBean.SingleCommentBean> mCommentList;
    private List<PictureDetailBean.ImagePushBean> mImagePushList;
    /**
     * Set by fetchRecommendPicture; onTapImage indexes into it by position.
     */
    private List<InspirationRecommendedPicture> mRecommendedPictures;
    private DetailCommentBean mCommentBean;
    private PictureDetailBean.BehaviorInfoBean mBehaviorInfo;
    private PictureDetailBean.ImageShareBean mPictureShare;
    /**
     * Tags of the detail entry whose id equals mId. It stays null if no entry matches, and
     * onTapTag indexes into it.
     */
    private List<InspirationTagBean> mInspirationTags;

    /**
     * Mirrors the current visibility so the view gets show or hide calls only on a change, not on
     * every scroll event.
     */
    private boolean isInteractionElementShown = true;
    /**
     * Last comment page loaded. Page 1 comes with the detail, so load-more asks for mCommentPage +
     * 1.
     */
    private int mCommentPage = 1;

    public SinglePicDetailPresenter(@NonNull SinglePicDetailContract.View view, int id, @NonNull String cover, int page, @NonNull String tag, boolean draggable) {
        mView = view;
        mId = id;
        mCoverUrl = cover;
        mPage = page;
        mTag = tag;
        mDraggable = draggable;
    }

    @Override
    protected void start(boolean force) {
        // A forced start renders the layout and the caller's cover at once, before any data
        // arrives.
        if (force) {
            mView.render(mDraggable);
            mView.loadCover(mCoverUrl);
        }
        // Skips the fetch when detail is already cached, so a repeated non-forced start does not
        // reload.
        if (Empty.isNotEmpty(mPictureDetailList))
            return;

        mView.showLoadingView();
        fetchCompletePicDetail();
    }

    private void fetchCompletePicDetail() {
        mInspirationInterface.getPictureById(mId, mPage, mTag, new GenericCallback<PictureDetailBean>() {
            @Override
            public void onSuccess(PictureDetailBean data) {
                // Results arriving after the view is gone are dropped, so no view methods run on
                // an inactive screen.
                if (mView.noActive())
                    return;

                // Recommendations are requested only after the detail succeeds, and they load
                // independently of the fields filled below.
                fetchRecommendPicture();

                mPictureDetailList = data.getSinglePictureDetailList();
                mCommentBean = data.getCommentList();
                mImagePushList = data.getImagePushList();
                mBehaviorInfo = data.getBehaviorInfo();
                mPictureShare = data.getImageShare();
                mCommentList = data.getCommentList().getCommentList();
                // Falls back to the share image when the caller passed an empty cover or the
                // literal text "null".
                if (Empty.isEmpty(mCoverUrl) || "null".equals(mCoverUrl))
                    mView.loadCover(mPictureShare.getImageUrl());
                // Only the entry whose id equals mId is shown and supplies the tags. If none
                // matches, showPicDetail is not called.
                for (SinglePictureDetailBean pictureDetail : mPictureDetailList) {
                    if (pictureDetail.getId() == mId) {
                        mInspirationTags = pictureDetail.getTag();
                        mView.showPicDetail(pictureDetail, mCommentBean, mImagePushList, mBehaviorInfo);
                        break;
                    }
                }
            }

            @Override
            public boolean onNetError() {
                if (mView.noActive())
                    return true;

                mView.showNetworkError(R.layout.layout_common_error_test);
                return true;
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive())
                    return;

                // A failure with a server message switches to the busy view and also shows that
                // message.
                mView.changeToNetBusyView();
                mView.showMessage(message);
            }
        });
    }

    private void fetchRecommendPicture() {
        // The BiConsumer receives either the list or the throwable. On error, pictures is null and
        // is still stored and passed to the view; there is no noActive check here.
        useDisposable().add(mInspirationInterface.fetchRecommendedPicture(mId).subscribe(new BiConsumer<List<InspirationRecommendedPicture>, Throwable>() {
            @Override
            public void accept(List<InspirationRecommendedPicture> pictures, Throwable throwable) throws Exception {
                mRecommendedPictures = pictures;
                mView.showRecommendedPicture(pictures);
            }
        }));
    }

    @Override
    public void onTapLike(boolean likeStatus, EventHandlerCallback<Object> callback) {
        // Adapts the Completable outcome to the GenericAuthCallback shape. Completion maps to
        // onSuccess, ExpiredException to onAuthFailed, and any other error to onFailed with code
        // 0.
        final GenericAuthCallback<Boolean> likeCallback = new GenericAuthCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (mView.noActive())
                    return;

                // Reports success with null data whatever likeStatus was. The caller gets only the
                // boolean.
                callback.response(true, null);
                mView.showMessage("点赞成功");
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive())
                    return;

                callback.response(false, null);
                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive())
                    return;

                callback.response(false, null);
                // An expired session sends the user to login, tagged with the picture-like entry
                // source.
                mView.logOutShowLogIn(Entry.PICTURE_LIKE.sourceId);
            }

            @Override
            public boolean onNetError() {
                return false;
            }
        };
        // likePicture is a Completable: its outcome is handed to the callback above.
        useDisposable().add(mInspirationInterface.likePicture(mId, likeStatus).subscribe(
                () -> likeCallback.onSuccess(true),
                error -> {
                    // ExpiredException is the only error routed to the login prompt. For all other
                    // errors the exception message is shown.
                    if (error instanceof ExpiredException) likeCallback.onAuthFailed();
                    else likeCallback.onFailed(0, error.getMessage());
                }));
    }

    @Override
    public void onTapCollect(final boolean collectStatus, final EventHandlerCallback<Boolean> callback) {
        final GenericAuthCallback<Boolean> collectCallback = new GenericAuthCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (mView.noActive())
                    return;

                // Echoes the requested collectStatus back on every outcome, so the caller knows
                // which state was attempted. The toast text is chosen by the same flag.
                callback.response(true, collectStatus);
                mView.showMessage(collectStatus ? "收藏成功" : "取消收藏成功");
            }

            @Override
            public void onFailed(int code, String message) {
                if (mView.noActive())
                    return;

                callback.response(false, collectStatus);
                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive())
                    return;

                callback.response(false, collectStatus);
                mView.logOutShowLogIn(Entry.PICTURE_COLLECT.sourceId);
            }

            @Override
            public boolean onNetError() {
                return false;
            }
        };
        // collectPicture is a Completable: its outcome is handed to the callback above.
        useDisposable().add(mInspirationInterface.collectPicture(mId, collectStatus).subscribe(
                () -> collectCallback.onSuccess(true),
                error -> {
                    if (error instanceof ExpiredException) collectCallback.onAuthFailed();
                    else collectCallback.onFailed(0, error.getMessage());
                }));
    }

    @Override
    public void onTapSubmitComment(String comment) {
        // An empty comment returns before any request is sent.
        if (Empty.isEmpty(comment))
            return;

        mInspirationInterface.addPictureComment(mId, comment, new GenericAuthCallback<InspirationCommentBean>() {
            @Override
            public void onSuccess(InspirationCommentBean data) {
                if (mView.noActive())
                    return;

                mView.showMessage("评论成功");
                // Builds a display comment from the server's response so the new comment appears
                // at once without reloading. It passes true to showMoreComment, where load-more
                // passes false.
                DetailCommentBean.SingleCommentBean item = new DetailCommentBean.SingleCommentBean();
                DetailCommentBean.SingleCommentBean.CommentUserBean userBean = new DetailCommentBean.SingleCommentBean.CommentUserBean();
                userBean.setNickname(data.getUser().getNickname());
                userBean.setAvatar(data.getUser().getAvatar());
                item.setId(data.getId());
                item.setUser(userBean);
                item.setComment(data.getComment());
                item.setCreateTime(data.getCreateTime());
                item.setStatus(data.getStatus());
                item.setArticleId(data.getArticleId());
                mView.showMoreComment(Collections.singletonList(item), true);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive())
                    return;

                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive())
                    return;

                mView.logOutShowLogIn(Entry.PICTURE_COMMENT.sourceId);
            }

            @Override
            public boolean onNetError() {
                return false;
            }
        });
    }

    @Override
    public void onTapLikeComment(int position, boolean likeStatus, final EventHandlerCallback<InspirationLikeBean> callback) {
        // The login check runs first, so logged-out taps never touch mCommentList and the callback
        // gets false.
        if (!ModelFactory.getProfileService().isUserLogin()) {
            mView.logOutShowLogIn(Entry.INSPIRATION_COMMENT_LIKE.sourceId);
            callback.response(false, null);
            return;
        }
        // position must be a valid index into mCommentList.
        DetailCommentBean.SingleCommentBean item = mCommentList.get(position);
        useDisposable().add(mInspirationInterface.likePictureComment(item.getId(), likeStatus).subscribe(new BiConsumer<InspirationLikeBean, Throwable>() {
            @Override
            public void accept(InspirationLikeBean data, Throwable throwable) {
                // Success means throwable == null. On error, data is null.
                callback.response(throwable == null, data);
            }
        }));
    }

    @Override
    public void onTapLoadMoreComment() {
        // Requests the next page. mCommentPage advances only on success, so a failed request
        // retries the same page next time.
        mInspirationInterface.getPictureCommentById(mId, mCommentPage + 1, new GenericCallback<DetailCommentBean>() {
            @Override
            public void onSuccess(DetailCommentBean data) {
                if (mView.noActive())
                    return;

                mCommentList.addAll(data.getCommentList());
                // When the server's current page reaches its last page, the view is told there are
                // no more pages. For example, currentPage 3 with lastPage 3 triggers this. The
                // page's comments are still appended and shown.
                if (data.getCurrentPage() >= data.getLastPage())
                    mView.showNoMoreComment();
                mCommentPage++;
                mView.showMoreComment(data.getCommentList(), false);
            }

            @Override
            public void onFailed(int code, String message) {
                if (mView.noActive())
                    return;

                mView.showMessage(message);
            }

            @Override
            public boolean onNetError() {
                return false;
            }
        });
    }

    @Override
    public boolean onCommentFieldFocusChanged(boolean hasFocus) {
        // Gaining focus while logged out redirects to login. The true return tells the caller a
        // redirect happened.
        if (hasFocus && !ModelFactory.getProfileService().isUserLogin()) {
            mView.jumpTo("native://Login?login_source=" + Entry.PICTURE_COMMENT.sourceId);
            return true;
        }
        return false;
    }

    @Override
    public void onTapMakeComment() {
        // Logged-in users get the comment bar. Others go to login with the picture-comment source.
        if (ModelFactory.getProfileService().isUserLogin()) {
            mView.activateCommentBar();
        } else {
            mView.jumpTo("native://Login?login_source=" + Entry.PICTURE_COMMENT.sourceId);
        }
    }

    @Override
    public void onTapImage(int position) {
        InspirationRecommendedPicture picture = mRecommendedPictures.get(position);
        // The image URL is encoded with Uri.encode so characters such as ? or & in it cannot break
        // the deep link's query. For example, a?b becomes a%3Fb.
        mView.jumpTo(String.format("native://PictureGallery?id=%s&cover=%s", picture.getId(), Uri.encode(picture.getImageUrl())));
    }

    @Override
    public void sharePicture(Activity activity, int platform) {
        // Increments the picture's share count
        useDisposable().add(mInspirationInterface.alterPictureNumber(mId, AlterNumberBean.TYPE_FORWARD, true).subscribe(new BiConsumer<AlterNumberBean, Throwable>() {
            @Override
            public void accept(AlterNumberBean data, Throwable throwable) throws Exception {
                // The count result and any error are only logged or ignored, and the share goes
                // ahead either way.
                Log.i("灵感图片详情", "分享计数自增");
            }
        }));

        // Share content comes from the cached mPictureShare, so this relies on the detail having
        // loaded. The count increment above is sent before the share starts, whatever the share's
        // outcome.
        ShareUtils.getInstance().share(activity, platform, 5, mPictureShare.getForwardTitle(), mPictureShare.getForwardDesc(), mPictureShare.getShareUrl(), mPictureShare.getImageUrl(), new ShareUtils.ShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                mView.showMessage("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                mView.showMessage("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                mView.showMessage("取消分享");
            }

            @Override
            public void onCopyToClipboard(@NonNull String url) {
                mView.showMessage("复制成功");
            }
        });
    }

    @Override
    public void onScrollChanged(int t, int oldT, boolean explicitly) {
        // At the top, or on an explicit request, the elements are always brought back. Delta and
        // direction are not checked.
        if (t == 0 || explicitly) {
            if (!isInteractionElementShown) {
                isInteractionElementShown = true;
                mView.showInteractionElement();
            }
            return;
        }

        // Small moves are ignored. With a threshold of 8, going from 100 to 106 (delta 6) returns
        // here.
        if (Math.abs(t - oldT) < mDebounce) {
            return;
        }

        // Scrolling down hides the elements and scrolling up shows them. For example, t=150 with
        // oldT=120 hides them only if they are currently shown.
        if (t > oldT && isInteractionElementShown) {
            isInteractionElementShown = false;
            mView.hideInteractionElement();
        } else if (t < oldT && !isInteractionElementShown) {
            isInteractionElementShown = true;
            mView.showInteractionElement();
        }
    }

    @Override
    public void clickReloadPage() {
        // Refetches without calling showLoadingView, unlike start. A success also triggers a fresh
        // recommendation request.
        fetchCompletePicDetail();
    }

    @Override
    public void onTapTag(int position) {
        final InspirationTagBean tagBean = mInspirationTags.get(position);
        // Opens the tag's inspiration list with page_type fixed at 1.
        mView.jumpTo(String.format("native://InspirationList?tag_id=%s&page_type=%s", tagBean.getId(), 1));
        // Sends the tag-click event with the tag's name and id. The map is built with double-brace
        // initialisation, which creates an anonymous HashMap subclass.
        GIO.track(GIO.EVENT_PICTURE_DETAIL_TAGS_CLICK, new HashMap<String, Object>() {{
            put("tagName", tagBean.getName());
            put("tagId", tagBean.getId());
        }});
    }
}
