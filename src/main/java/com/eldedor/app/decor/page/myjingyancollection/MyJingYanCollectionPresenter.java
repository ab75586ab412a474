/*
 * Fetches the user's decoration-experience collection, hands it to the view, and serves delete and
 * article-open requests. On success it builds two lists parallel to the items, article ids as
 * strings and link URLs, and passes both to the view before rendering. An article click is
 * resolved by position through these lists into a native route URL. Deletes go to the collection
 * service, and only their failures reach the view. Every callback that touches the view first
 * returns if the view reports itself inactive.
 */
package com.eldedor.app.decor.page.myjingyancollection;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.jingyan.JingYanInterface;
import com.eldedor.app.model.jingyan.bean.JingYanCollectionBean;

import java.util.ArrayList;
import java.util.List;

class MyJingYanCollectionPresenter extends BasePresenter implements MyJingYanCollectionContract.Presenter {
    private MyJingYanCollectionContract.View mView;
    private JingYanInterface mJingYanInterface;
    private CollectionInterface mCollectionInterface;
    /**
     * Index i in each list describes item i of the loaded collection. The view receives these same
     * list objects.
     */
    private ArrayList<String> mArticleIdList = new ArrayList<>();
    private ArrayList<String> mUrlList = new ArrayList<>();

    MyJingYanCollectionPresenter(MyJingYanCollectionContract.View view) {
        mView = view;
        mJingYanInterface = ModelFactory.getJingYanService();
        mCollectionInterface = ModelFactory.getCollectionService();
    }

    @Override
    public void start(boolean notReload) {
        // Only a true argument triggers a request. False leaves the view as it is.
        if (notReload) {
            requestJingYanCollection();
        }
    }

    private void requestJingYanCollection() {
        mJingYanInterface.getJingYanCollection(new JingYanInterface.GetJingYanCollectionCallBack() {

            @Override
            public void onSuccess(@NonNull List<JingYanCollectionBean> jingYanCollectionBeans) {
                if (mView.noActive()) {
                    return;
                }
                // An empty result shows the empty layout and skips building the lists.
                if (Empty.isEmpty(jingYanCollectionBeans)) {
                    mView.showEmpty();
                } else {
                    // One entry per list item, so list positions can be used as indexes
                    for (int i = 0; i < jingYanCollectionBeans.size(); i++) {
                        // Article ids are stored as decimal strings, so id 42 becomes "42", ready
                        // to drop into the route URL.
                        mArticleIdList.add(String.valueOf(jingYanCollectionBeans.get(i).getArticleId()));
                        mUrlList.add(jingYanCollectionBeans.get(i).getLinkURL());
                    }
                    mView.setArticleIdList(mArticleIdList);
                    mView.setURLList(mUrlList);
                    mView.render(jingYanCollectionBeans);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                // Code -1 also switches to the empty layout, and the message is shown for every
                // failure code.
                if (code == -1) {
                    mView.showEmpty();
                }
                mView.showError(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.logOutShowLogIn();
            }
        });
    }

    @Override
    public void delete(int collectionId, int position) {
        // The position argument is not used here. Only the collection id goes to the service.
        mCollectionInterface.deleteCollection(collectionId, new CollectionInterface.DeleteCollectionCallBack() {
            @Override
            public void onSuccess(@NonNull String message) {

            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.showError(message);
            }
        });
    }

    @Override
    public void clickDecorExpArticle(int position) {
        // The position must fall within the lists built on load; the fragment passes the clicked
        // row's position.
        String linkUrl = mUrlList.get(position);
        String articleId = mArticleIdList.get(position);
        mView.jumpTo(String.format("native://ExperienceArticle?url=%s&id=%s", Format.formatJyUrl(linkUrl), articleId));
    }
}
