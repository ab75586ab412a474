/*
 * Drives an article detail screen through its view contract: it renders the cover, loads the
 * embedded web page and the article data, and handles likes, collects, comments, sharing, tags and
 * scroll-based showing of the interaction controls. The web page loads in one of two ways. If an
 * article URL was passed in, start loads it at once. If not, fetchArticleDetail loads it from the
 * response; loadWebAfterFetchDetail records which way applies, and reload sets it again.
 * mArticleDetail and mCommentList are filled only by a successful fetch, so the tap handlers that
 * read them rely on that fetch having finished.
 */
package com.eldedor.app.decor.page.articledetail;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.webkit.WebView;

import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.decor.widget.viewholder.EventHandlerCallback;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.GenericAuthCallback;
import com.eldedor.app.model.base.GenericCallback;
import com.eldedor.app.model.inspiration.InspirationInterface;
import com.eldedor.app.model.inspiration.bean.AlterNumberBean;
import com.eldedor.app.model.inspiration.bean.ArticleDetailBean;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationLikeBean;
import com.eldedor.app.model.inspiration.bean.InspirationTagBean;

import io.reactivex.functions.BiConsumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class ArticleDetailPresenter extends BridgePresenterImpl<ArticleDetailContract.View>
        implements ArticleDetailContract.Presenter {

    /**
     * The same view object passed to the base class, kept here for the many direct UI calls.
     */
    private final ArticleDetailContract.View mView;
    private final InspirationInterface mInspirationInterface;

    /**
     * Article id sent with every service call: detail, comments, like, collect and forward count.
     */
    private final int mId;
    private final String mArticleUrl;
    private final String mCoverUrl;

    /**
     * Null until fetchArticleDetail succeeds. onTapArticle, shareArticle, clickDesign and onTapTag
     * dereference it without a check.
     */
    private ArticleDetailBean mArticleDetail;
    /**
     * Comments from the detail response, then extended by each loaded page; positions given to
     * onTapLikeComment index into this list.
     */
    private List<DetailCommentBean.SingleCommentBean> mCommentList;

    private final boolean mDraggable;
    /**
     * Smallest scroll delta, in the units onScrollChanged receives, that may toggle the
     * interaction controls.
     */
    private final float mDebounce;
    private final float mAspectRatio;

    /**
     * Stays true until a page finishes after the detail has arrived; while it is true,
     * shouldUrlIntercept does not add its http case.
     */
    private boolean isLoadFirstPage = true;
    /**
     * The detail response carries page 1, so load-more starts by asking for page 2.
     */
    private int mCommentPage = 1;
    private boolean loadWebAfterFetchDetail;
    /**
     * Tracks whether the interaction controls are visible, so show and hide are only sent on a
     * real change.
     */
    private boolean isInteractionElementShown = true;

    ArticleDetailPresenter(ArticleDetailContract.View view, int id, String articleUrl,
                                  String coverUrl, float debounce, boolean draggable, boolean needReload, float aspectRatio) {
        super(view);
        this.mInspirationInterface = ModelFactory.getInspirationService();
        this.mView = view;
        this.mId = id;
        this.mArticleUrl = articleUrl;
        this.mCoverUrl = coverUrl;
        this.mDebounce = debounce;
        // An empty articleUrl gives true, and showWebView then waits for the URL in the detail
        // response.
        this.loadWebAfterFetchDetail = Empty.isEmpty(articleUrl);
        this.mDraggable = draggable;
        this.mAspectRatio = aspectRatio;
    }

    @Override
    protected void start(boolean firstComeIn) {
        // All work happens only on the first entry; a later start with firstComeIn false does
        // nothing.
        if (firstComeIn) {
            mView.render(mCoverUrl, mDraggable, mAspectRatio);
            fetchArticleDetail();
            // With a known URL, the web page and the detail request load in parallel, so either
            // may finish first.
            if (!loadWebAfterFetchDetail) {
                Debug.d("开始加载文章内嵌页");
                mView.showWebView(mArticleUrl, Collections.<String, String>emptyMap());
            }
        }
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only the first-page handling runs here; later page loads only reach the base class.
        if (isLoadFirstPage) {
            // The flag is cleared only when the detail has arrived. If the page finished first,
            // the next onPageFinished repeats the loader hiding and the spotlight checks, this
            // time with the real image URL.
            if (mArticleDetail != null) {
                isLoadFirstPage = false;
            }
            Debug.d("内嵌页加载完成");
            mView.hideLoadingIndicator();
            mView.showWebPageLoaded(
                    mArticleDetail != null ?
                            mArticleDetail.getArticleInfo().getImageUrl() : "");

            checkGuideSpotlight();
        }
    }
    private void fetchArticleDetail() {
        mInspirationInterface.getArticleById(mId, new GenericCallback<ArticleDetailBean>() {
            @Override
            public boolean onNetError() {
                if (mView.noActive()) {return true;}
                mView.showNetErrorView();
                return true;
            }

            @Override
            public void onSuccess(ArticleDetailBean data) {
                if (mView.noActive()) {return;}
                mView.showNetSuccess();

                mArticleDetail = data;

                // Replacing the list and resetting the page keeps pagination consistent after
                // reload fetches the detail again.
                mCommentList = data.getArticleComment().getCommentList();
                mCommentPage = 1;

                // The deferred web load and the cover image use values from the response, because
                // none was passed in.
                if (loadWebAfterFetchDetail) {
                    Debug.d("开始加载文章内嵌页");
                    mView.showWebView(data.getArticleUrl(), Collections.<String, String>emptyMap());

                    mView.showCoverImage(data.getArticleInfo().getImageUrl());
                }

                mView.showArticleDetail(data);

                // The design button appears only for an article of type 2 whose author type is 2
                // or 3.
                int authorType = data.getArticleInfo().getAuthor().getType();
                boolean isSpecialUser = authorType == 2 || authorType == 3;
                if (data.getArticleInfo().getType() == 2 && isSpecialUser) {
                    mView.showDesignButton();
                }
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {return;}
                mView.showNetBusyView();
                mView.showMessage(msg);
            }
        });
    }


    /**
     * The share and tag spotlights are checked independently. The like spotlight is shown here
     * only when the collect spotlight was already shown; otherwise clickCollectSpotlight shows it
     * later.
     */
    private void checkGuideSpotlight() {
        if (!mInspirationInterface.isShareSpotlightShown()) {
            mView.showShareSpotlight();
        }
        if (!mInspirationInterface.isTagSpotlightShown()) {
            mView.showTagSpotlight();
        }
        if (!mInspirationInterface.isCollectSpotlightShown()) {
            mView.showCollectSpotlight();
        } else if (!mInspirationInterface.isLikeSpotlightShown()) {
            mView.showLikeSpotlight();
        }
    }

    @Override
    public boolean shouldUrlIntercept(Uri uri, String eldedorParam) {
        final boolean CASE_1_SHOULD_INTERCEPT_EXTERNAL_LINK;
        {
            String scheme = uri.getScheme();
            CASE_1_SHOULD_INTERCEPT_EXTERNAL_LINK = !isLoadFirstPage &&
                    Empty.isNotEmpty(scheme) && scheme.contains("http");
        }
        return super.shouldUrlIntercept(uri, eldedorParam) || CASE_1_SHOULD_INTERCEPT_EXTERNAL_LINK;
    }

    @Override
    public boolean shouldSchemeIntercept(String schemeUrl) {
        return super.shouldSchemeIntercept(schemeUrl);
    }



    @Override
    public void onTapArticle(int index) {
        // Looks up the recommended article by list index and opens it through a native route; the
        // id and URL go into the format string unencoded.
        ArticleDetailBean.ArticlePushBean articlePush = mArticleDetail.getArticlePush().get(index);
        mView.jumpTo(String.format("native://ArticleDetail?id=%s&url=%s", articlePush.getId(),
                articlePush.getArticleUrl()));
    }

    @Override
    public void onTapLike(final boolean toLike, final EventHandlerCallback<Object> callback) {
        // The callback gets true only on success. Failures and auth failures report false; an auth
        // failure also opens login with the like source id.
        mInspirationInterface.likeArticle(mId, toLike, new GenericAuthCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean res) {
                if (mView.noActive()) {return;}
                callback.response(true, null);
                mView.showMessage(toLike ? "点赞成功" : "取消点赞成功");
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {return;}
                callback.response(false, null);
                mView.showMessage(msg);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {return;}
                callback.response(false, null);
                mView.logOutShowLogIn(Entry.ARTICLE_LIKE.sourceId);
            }

            @Override
            public boolean onNetError() {
                return false;
            }
        });
    }

    @Override
    public void onTapCollect(final boolean toCollect, final EventHandlerCallback<Boolean> callback) {
        mInspirationInterface.collectArticle(mId, toCollect, new GenericAuthCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean res) {
                if (mView.noActive()) {return;}
                // toCollect is echoed on every outcome, so the caller knows which action the true
                // or false result refers to.
                callback.response(true, toCollect);
                mView.showMessage(toCollect ? "收藏成功" : "取消收藏成功");
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {return;}
                callback.response(false, toCollect);
                mView.showMessage(msg);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {return;}
                callback.response(false, toCollect);
                mView.logOutShowLogIn(Entry.ARTICLE_COLLECT.sourceId);
            }

            @Override
            public boolean onNetError() {
                return false;
            }
        });
    }

    @Override
    public void onTapSubmitComment(String content) {
        // Empty content returns before any request is made.
        if(Empty.isEmpty(content)) {return;}
        mInspirationInterface.addArticleComment(mId, content, new GenericAuthCallback<InspirationCommentBean>() {
            @Override
            public void onSuccess(InspirationCommentBean res) {
                if (mView.noActive()) {return;}
                mView.showMessage("评论成功");

                // Rebuilds the returned comment as the list item type, copying the user's nickname
                // and avatar and the comment fields. It is shown as a one-item list with true,
                // while pages from load-more pass false.
                DetailCommentBean.SingleCommentBean bean = new DetailCommentBean.SingleCommentBean();
                DetailCommentBean.SingleCommentBean.CommentUserBean user = new DetailCommentBean.SingleCommentBean.CommentUserBean();
                user.setNickname(res.getUser().getNickname());
                user.setAvatar(res.getUser().getAvatar());
                bean.setId(res.getId());
                bean.setUser(user);
                bean.setComment(res.getComment());
                bean.setCreateTime(res.getCreateTime());
                bean.setStatus(res.getStatus());
                bean.setArticleId(res.getArticleId());
                mView.showMoreComment(Collections.singletonList(bean), true);

                // The notification prompt is only considered after a comment is posted
                // successfully.
                checkNoticePermission();
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {return;}
                mView.showMessage(msg);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {return;}
                mView.logOutShowLogIn(Entry.ARTICLE_COMMENT.sourceId);
            }

            @Override
            public boolean onNetError() {
                return false;
            }
        });
    }

    private void checkNoticePermission() {
        final boolean shouldShowUsageDialog;
        {
            // Checks with the application context, and shows the dialog only when notifications
            // for the app are disabled.
            NotificationManagerCompat builder = NotificationManagerCompat.from(DecorApplication.getInstance());
            shouldShowUsageDialog = !builder.areNotificationsEnabled();
        }
        if (shouldShowUsageDialog) {
            mView.showNoticeDialog();
        }
    }

    @Override
    public void onTapLikeComment(int position, final boolean like, final EventHandlerCallback<InspirationLikeBean> callback) {
        // A logged-out user is sent to login and the callback gets false, with no request made.
        final boolean isUserLogin = ModelFactory.getProfileService().isUserLogin();
        if (!isUserLogin) {
            mView.logOutShowLogIn(Entry.INSPIRATION_COMMENT_LIKE.sourceId);
            callback.response(false, null);
            return;
        }

        // The position must be valid in mCommentList, which holds the detail's comments plus every
        // loaded page.
        DetailCommentBean.SingleCommentBean commentBean = mCommentList.get(position);
        final int commentId = commentBean.getId();
        // The subscription is registered with the base presenter's disposables. Success means no
        // throwable was delivered; unlike the other callbacks, this one does not check noActive.
        useDisposable().add(
                mInspirationInterface.likePictureComment(commentId, like)
                        .subscribe(new BiConsumer<InspirationLikeBean, Throwable>() {
                            @Override
                            public void accept(InspirationLikeBean inspirationLikeBean, Throwable throwable) {
                                callback.response(throwable == null , inspirationLikeBean);
                            }
                        }));
    }

    @Override
    public void onTapLoadMoreComment() {
        // Asks for the page after mCommentPage. The counter only rises on success, so a failed
        // request retries the same page: after the detail loads, page 2 is requested, and only a
        // successful response moves mCommentPage to 2.
        mInspirationInterface.getArticleCommentById(mId, mCommentPage + 1, new GenericCallback<DetailCommentBean>() {

            @Override
            public void onSuccess(DetailCommentBean res) {
                if (mView.noActive()) {return;}
                mCommentList.addAll(res.getCommentList());
                // Reaching the last page shows the end marker, but the page's items are still
                // appended and shown.
                if (res.getCurrentPage() >= res.getLastPage()) {
                    mView.showNoMoreComment();
                }
                mCommentPage ++;
                mView.showMoreComment(res.getCommentList(), false);
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {return;}
                mView.showMessage(msg);
            }

            @Override
            public boolean onNetError() {
                return false;
            }
        });
    }

    @Override
    public boolean onCommentFieldFocusChanged(boolean isFieldFocused) {
        final boolean isUserLogin = ModelFactory.getProfileService().isUserLogin();
        // Only gaining focus while logged out redirects to login and returns true; every other
        // case returns false.
        boolean forwardEvent = isFieldFocused && !isUserLogin;
        if (forwardEvent) {
            mView.jumpTo("native://Login?login_source=" + Entry.ARTICLE_COMMENT.sourceId);
            return true;
        }
        return false;
    }

    @Override
    public void onTapMakeComment(){
        final boolean isUserLogin = ModelFactory.getProfileService().isUserLogin();
        if(isUserLogin) {
            mView.activateCommentBar();
        } else {
            mView.jumpTo("native://Login?login_source=" + Entry.ARTICLE_COMMENT.sourceId);
        }
    }

    @Override
    public void shareArticle(Activity activity, int platformId) {
        // Title, image, forward URL and description all come from the loaded detail, so sharing
        // requires the fetch to have finished.
        String title = mArticleDetail.getArticleInfo().getTitle();
        String imageUrl = mArticleDetail.getArticleInfo().getImageUrl();
        String mForwardUrl = mArticleDetail.getForwardUrl();
        String mForwardDescription = mArticleDetail.getForwardDescription();

        // The forward counter increment runs on its own and its result is only logged; the share
        // below does not wait for it.
        useDisposable().add(mInspirationInterface.alterArticleNumber(mId,AlterNumberBean.TYPE_FORWARD,true)
                .subscribe(new BiConsumer<AlterNumberBean, Throwable>() {
                    @Override
                    public void accept(AlterNumberBean alterNumberBean, Throwable throwable) throws Exception {
                        Log.i("灵感文章详情", "分享计数自增");
                    }
                }));

        ShareUtils.getInstance().share(activity,platformId,5,title,mForwardDescription,mForwardUrl,imageUrl);
    }

    @Override
    public void onScrollChanged(int scrollY, int oldScrollY, boolean touchingScreen) {
        // At the top of the page or while the screen is touched, the controls are always restored
        // and direction is ignored.
        if (scrollY == 0 || touchingScreen) {
            if (!isInteractionElementShown) {
                isInteractionElementShown = true;
                mView.showInteractionElement();
            }
            return;
        }

        final float deltaY = scrollY - oldScrollY;
        // For example, with mDebounce 10, a move from 100 to 105 (delta 5) is ignored, while 100
        // to 120 hides the controls if they are showing.
        if (Math.abs(deltaY) < mDebounce) {return;}

        // Scrolling down hides the controls and scrolling up shows them; the flag stops repeated
        // calls in the same direction.
        if (scrollY > oldScrollY && isInteractionElementShown) {
            isInteractionElementShown = false;
            mView.hideInteractionElement();
        } else if (scrollY < oldScrollY && !isInteractionElementShown) {
            isInteractionElementShown = true;
            mView.showInteractionElement();
        }
    }

    @Override
    public void clickTagSpotlight() {
        // Only the tag spotlight is marked as shown here.
        mInspirationInterface.markTagSpotlightShown(true);
    }

    @Override
    public void clickDesign() {
        mView.jumpTo(mArticleDetail.getDesignUrl());
    }

    @Override
    public void clickCollectSpotlight() {
        // Chains the like spotlight after the collect spotlight has been tapped, unless the like
        // spotlight was already shown.
        if (!mInspirationInterface.isLikeSpotlightShown()) {
            mView.showLikeSpotlight();
        }
    }

    @Override
    public void reload() {
        // Follows the constructor's rule: a known URL is loaded now, otherwise the load waits for
        // the detail. The cover is redrawn only when a cover URL was passed in.
        if (Empty.isNotEmpty(mArticleUrl)) {
            loadWebAfterFetchDetail = false;
            mView.showWebView(mArticleUrl, Collections.<String, String>emptyMap());
        } else {
            loadWebAfterFetchDetail = true;
        }
        if (Empty.isNotEmpty(mCoverUrl)) {
            mView.render(mCoverUrl, mDraggable, mAspectRatio);
        }
        fetchArticleDetail();
    }

    @Override
    public void onTapTag(int position) {
        // Opens the list for the tapped tag with page_type 0, then records the tag's name and id
        // in the tracking event.
        final InspirationTagBean tagBean = mArticleDetail.getArticleInfo().getTags().get(position);

        mView.jumpTo(String.format("native://InspirationList?tag_id=%s&page_type=%s",tagBean.getId(),0));

        GIO.track(GIO.EVENT_ARTICLE_DETAIL_TAGS_CLICK, new HashMap<String, Object>(1) {{
            put("tagName", tagBean.getName());
            put("tagId", tagBean.getId());
        }});
    }

}
