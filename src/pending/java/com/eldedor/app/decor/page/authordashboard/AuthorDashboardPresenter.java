/*
 * Drives the dashboard screen for one author id. It loads the author's profile and a paged list of
 * their articles from the inspiration service and hands the results to the view through the
 * contract methods. start() fetches the profile whenever none is cached. On the first start only,
 * it also renders the view and requests the first article page, and loadMoreArticles asks for the
 * next page. Articles pile up in one list that the click handlers index into, and each
 * subscription's Disposable goes into the container from useDisposable(). Following flips the
 * cached state and then reloads the profile.
 */
package com.eldedor.app.decor.page.authordashboard;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.AuthSingleBiConsumer;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.inspiration.InspirationInterface;
import com.eldedor.app.model.inspiration.bean.ArticleBean;
import com.eldedor.app.model.inspiration.bean.AuthorArticleBean;
import com.eldedor.app.model.inspiration.bean.AuthorProfileBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

class AuthorDashboardPresenter extends BasePresenter implements AuthorDashboardContract.Presenter {

    /**
     * Taken from ModelFactory when the presenter is built and used for every request below.
     */
    private final InspirationInterface mInspirationInterface = ModelFactory.getInspirationService();

    private final AuthorDashboardContract.View mView;

    private final int mAuthorId;

    /**
     * Null until the first profile load succeeds; clickDesign and clickFollow read from it.
     */
    private AuthorProfileBean mAuthorProfileBean;

    /**
     * All articles merged so far, in page order. The whole list goes to the view each time, and
     * clickArticleAt indexes into it.
     */
    private final List<ArticleBean> mAuthorArticles = new ArrayList<>();

    /**
     * Counts the pages merged so far, starting at 0. It moves forward only when a page brings
     * articles.
     */
    private int mCurrentArticlePage = 0;

    AuthorDashboardPresenter(@NonNull AuthorDashboardContract.View view, int authorId) {
        mView = view;
        mAuthorId = authorId;
    }

    @Override
    protected void start(boolean isFirst) {
        // Runs on every start while no profile is cached, so a failed load is tried again the next
        // time.
        if (mAuthorProfileBean == null) {
            fetchAuthorProfile();
        }
        // Only the first start renders and asks for page 1; later starts keep the articles already
        // shown.
        if (isFirst) {
            mView.render();
            fetchAuthorArticles();
        }
    }

    @SuppressLint("CheckResult")
    private void fetchAuthorArticles() {
        // Two pages merged means a request for page 3. An empty or failed response leaves the
        // counter alone, so the next call asks for the same page again.
        final int nextPage = mCurrentArticlePage + 1;
        mInspirationInterface.getAuthorArticles(mAuthorId, nextPage)
                .subscribe(new SingleObserver<AuthorArticleBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adds the subscription to the presenter's disposable container.
                        useDisposable().add(disposable);
                    }

                    @Override
                    public void onSuccess(AuthorArticleBean authorArticleBean) {
                        // For example, current page 3 with last page 3 gives false, which turns
                        // load-more off.
                        final boolean hasMore = authorArticleBean.getCurrentPage() < authorArticleBean.getLastPage();
                        mView.enableLoadMoreArticle(hasMore);
                        // An empty page adds nothing. The no-article state shows only when nothing
                        // has been loaded at all.
                        if (Empty.isEmpty(authorArticleBean.getArticleList())) {
                            if (mAuthorArticles.isEmpty()) {
                                mView.showNoArticle();
                            }
                            return;
                        }

                        // has at least one article, then start to update UI
                        if (mCurrentArticlePage == 0) {
                            // if it is first page, shows article count
                            mView.showArticleCount(authorArticleBean.getTotal());
                        } else if (!hasMore) {
                            // tip to user that there are no more articles
                            mView.showLoadMoreEnded();
                        }

                        // Moves forward only after a page that had articles.
                        ++mCurrentArticlePage;
                        mAuthorArticles.addAll(authorArticleBean.getArticleList());
                        // Passes the whole accumulated list, not just the new page.
                        mView.showAuthorArticles(mAuthorArticles);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, load-more is marked failed; the no-article state appears only
                        // if nothing is loaded yet.
                        mView.showMessage(e.getMessage());
                        mView.showLoadMoreFailed();
                        if (mAuthorArticles.isEmpty()) {
                            mView.showNoArticle();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void fetchAuthorProfile() {
        mInspirationInterface.getAuthorProfile(mAuthorId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        useDisposable().add(disposable);
                        mView.enableAuthorInteraction(false);
                    }
                })
                .subscribe(new BiConsumer<AuthorProfileBean, Throwable>() {
                    @Override
                    public void accept(AuthorProfileBean bean, Throwable throwable) {
                        if (bean == null) {
                            mView.showMessage("加载作者数据出错");
                        } else {
                            // Caching the bean stops start() from fetching it again.
                            mAuthorProfileBean = bean;
                            mView.showProfile(bean);
                            mView.enableAuthorInteraction(true);
                        }
                    }
                });
    }

    @Override
    public void clickDesign() {
        // Reads the cached profile. This depends on a successful load, because interaction stays
        // off until then.
        mView.jumpTo(mAuthorProfileBean.getDesignUrl());
    }

    @Override
    public void clickArticleAt(int index) {
        final ArticleBean articleBean = mAuthorArticles.get(index);
        // Builds an in-app route from the article's id. The index must be inside mAuthorArticles.
        mView.jumpTo("native://ArticleDetail?id=" + articleBean.getId());
    }

    @Override
    public void loadMoreArticles() {
        // Asks for page mCurrentArticlePage + 1.
        fetchAuthorArticles();
    }

    @SuppressLint("CheckResult")
    @Override
    public void clickFollow() {
        // Requests the opposite of the cached state: a cached isFollowing of true sends false,
        // which unfollows.
        final boolean toFollow = !mAuthorProfileBean.isFollowing();
        mInspirationInterface.followAuthor(mAuthorId, toFollow)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Author interaction is off while the follow request runs.
                        useDisposable().add(disposable);
                        mView.enableAuthorInteraction(false);
                    }
                })
                .subscribe(new AuthSingleBiConsumer<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Reloads the profile; its callback then shows the new follow state and
                        // turns interaction back on.
                        fetchAuthorProfile();
                    }

                    @Override
                    public void onFailed(@NonNull String message) {
                        mView.showMessage(message);
                        // Shows the follow state from before the click again, since the request
                        // did not succeed.
                        mView.showAuthorIsFollowed(!toFollow);
                        mView.enableAuthorInteraction(true);
                    }

                    @Override
                    public void onAuthExpired() {
                        // Logs out and opens login tagged with the AUTHOR_FOLLOW source, then
                        // shows the author as not followed.
                        mView.logOutShowLogIn(Entry.AUTHOR_FOLLOW.sourceId);
                        mView.showAuthorIsFollowed(false);
                        mView.enableAuthorInteraction(true);
                    }
                });
    }
}
