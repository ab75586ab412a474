/*
 * Drives the experience-article page for one article id and URL. start shows the web view on first
 * creation, then requests the article's collection state and its share info without waiting for
 * either. The collection id and share fields stored from those replies are read later by
 * cancelCollect and the share taps. A share tap made before the share info arrives shows a loader,
 * sets mWaitingArticleShare and fetches again, so the next getShare callback hides the loader.
 * Collecting and uncollecting need a logged-in user; otherwise the user is sent to the login page.
 */
package com.eldedor.app.decor.page.experiencearticle;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.jingyan.JingYanInterface;
import com.eldedor.app.model.jingyan.bean.ArticleCollectionBean;
import com.eldedor.app.model.jingyan.bean.ArticleShareBean;
import com.eldedor.app.model.profile.ProfileInterface;

public class ExperienceArticlePresenter extends BridgePresenterImpl<ExperienceArticleContract.View>
        implements ExperienceArticleContract.Presenter {

    private int mId;
    private String mUrl;

    private ExperienceArticleContract.View mView;

    private String mShareTitle;

    private String mShareDesc;

    private String mShareUrl;

    /**
     * True while a share tap is waiting for share info. The share callbacks then hide the loader
     * and, on success, open the popup.
     */
    private boolean mWaitingArticleShare = false;

    /**
     * The collection id for this article. It is 0 until a collection lookup or add returns one,
     * and cancelCollect sends nothing while it is 0.
     */
    private int mCollectionId;

    private ProfileInterface mProfileInterface;
    private JingYanInterface mJingYanInterface;
    private CollectionInterface mCollectionInterface;

    ExperienceArticlePresenter(ExperienceArticleContract.View view, int id, String url) {
        super(view);
        mView = view;
        mId = id;
        mUrl = url;
        mProfileInterface = ModelFactory.getProfileService();
        mJingYanInterface = ModelFactory.getJingYanService();
        mCollectionInterface = ModelFactory.getCollectionService();
    }

    @Override
    protected void start(boolean createView) {
        if (createView) {
            mView.showWebView(mUrl, null);
        }
        mJingYanInterface.getArticleCollect(String.valueOf(mId), new JingYanInterface.GetArticleCollectionCallBack() {
            @Override
            public void onSuccess(@NonNull ArticleCollectionBean bean) {
                // If the view is inactive, the callback returns early and the collection id is not
                // stored either.
                if (mView.noActive()) return;
                // Any non-zero flag counts as collected.
                if (bean.getIsCollection() != 0) {
                    mView.showLikedButton(true);
                } else {
                    mView.showLikedButton(false);
                }
                mCollectionId = bean.getCollectionId();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) return;
                mView.showMessage(message);
                mView.showLikedButton(false);
            }

            @Override
            public void onAuthFailed() {
            }
        });
        getShare();
    }

    private void getShare() {
        mJingYanInterface.getShareArticle(String.valueOf(mId), new JingYanInterface.GetArticleShareCallBack() {
            @Override
            public void onSuccess(@NonNull ArticleShareBean bean) {
                if (mView.noActive()) return;
                mShareTitle = bean.getTitle();
                mShareDesc = bean.getDescription();
                // The image URL goes into mShareUrl, and clickShare checks only this field to
                // decide whether share info has loaded.
                mShareUrl = bean.getImgUrl();

                // Only a tap made while the info was missing opens the popup; the load from start
                // only stores the fields.
                if (mWaitingArticleShare) {
                    mWaitingArticleShare = false;
                    mView.hideLoadingIndicator();
                    mView.showSharePop();
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) return;
                // On failure the loader is cleared but no popup appears. A later tap refetches if
                // mShareUrl is still empty.
                if (mWaitingArticleShare) {
                    mWaitingArticleShare = false;
                    mView.hideLoadingIndicator();
                }
            }

            @Override
            public void onAuthFailed() {
            }
        });
    }

    @Override
    public void clickShare() {
        if (Empty.isEmpty(mShareUrl)) { // 分享信息没加载完
            mView.showLoadingIndicator("获取分享信息");
            mWaitingArticleShare = true;
            getShare(); // 取第二次
            return;
        }
        mView.showSharePop();
    }

    @Override
    public void clickPopupItem(int platform) {
        // mShareUrl, the image URL from getShareArticle, fills the thumbnail slot, and the page
        // URL given at construction is the link that is shared.
        mView.shareArticle(mUrl, mShareTitle, mShareDesc, mShareUrl, platform);
    }

    @Override
    public void addCollect() {
        if (!mProfileInterface.isUserLogin()) {
            // Sets the button back to unliked and opens login with this feature's source id.
            mView.showLikedButton(false);
            mView.jumpTo("native://Login?login_source=" + Entry.XUE_EXP_COLLECT.sourceId);
            return;
        }
        mJingYanInterface.addJyCollection(String.valueOf(mId), new JingYanInterface.AddJyCollectionCallback() {
            @Override
            public void onSuccess(ArticleCollectionBean bean) {
                if (!mView.noActive()) {
                    mView.showMessage("收藏成功");
                    mView.showLikedButton(true);
                }
                // The id is stored whether or not the view is still active.
                mCollectionId = bean.getCollectionId();
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) return;
                mView.gotoLogin();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (!mView.noActive()) {
                    mView.showMessage("收藏失败: " + message);
                    mView.showLikedButton(false);
                }
            }
        });
    }

    @Override
    public void cancelCollect() {
        if (!mProfileInterface.isUserLogin()) {
            mView.showLikedButton(false);
            // Unlike addCollect, this login link carries no source id.
            mView.jumpTo("native://Login");
            return;
        }
        // With no collection id known yet, no delete request is sent.
        if (mCollectionId == 0) {
            return;
        }
        mCollectionInterface.deleteCollection(mCollectionId, new CollectionInterface.DeleteCollectionCallBack() {
            @Override
            public void onSuccess(@NonNull String result) {
                if (mView.noActive()) return;
                mView.showMessage("取消收藏成功");
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) return;
                mView.showMessage(message);
            }
        });
    }

    @Override
    public void clickQuate() {
        mView.jumpTo("native://OnlineQuote");
    }

    @Override
    public void clickAsk() {
        mView.gotoQiyuService();
    }
}
