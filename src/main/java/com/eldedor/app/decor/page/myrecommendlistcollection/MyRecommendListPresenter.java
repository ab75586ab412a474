/*
 * Loads the user's collected recommend lists once and forwards collection deletes to the
 * collection service obtained from ModelFactory. The callbacks check noActive before touching the
 * view, so results that arrive after the view has gone inactive are dropped.
 */
package com.eldedor.app.decor.page.myrecommendlistcollection;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.collection.bean.RecommendListBean;

import java.util.List;

public class MyRecommendListPresenter extends BasePresenter implements MyRecommendListContract.Presenter {

    private MyRecommendListContract.View mView;

    private CollectionInterface mCollectionInterface;

    MyRecommendListPresenter(MyRecommendListContract.View mView) {
        this.mView = mView;
        this.mCollectionInterface = ModelFactory.getCollectionService();
    }

    /**
     * Only the first start fetches the list; later starts leave the rendered data as it is.
     */
    @Override
    protected void start(boolean isFirstStart) {
        //第一次开启时拉取数据
        if (isFirstStart) {
            mCollectionInterface.getRecommendList(new CollectionInterface.RecommendListCallBack() {

                @Override
                public void onSuccess(@NonNull List<RecommendListBean> realCaseCollectionBeanList) {
                    if (!mView.noActive()) {
                        // Both an empty and a non-empty result end in exactly one view call:
                        // render or showEmpty.
                        if (Empty.isNotEmpty(realCaseCollectionBeanList)) {
                            mView.render(realCaseCollectionBeanList);
                        } else {
                            mView.showEmpty();
                        }
                    }
                }

                @Override
                public void onFailed(int errCode, @NonNull String reason) {
                    if (!mView.noActive()) {
                        // Error code -1 also switches to the empty state. Every failure, including
                        // -1, then shows the reason text.
                        if (errCode == -1) {
                            mView.showEmpty();
                        }
                        mView.showError(reason);
                    }
                }

                @Override
                public void onAuthFailed() {
                    if (!mView.noActive()) {
                        // An authentication failure sends the user out of the session and to
                        // log-in instead of showing a message.
                        mView.logOutShowLogIn();
                    }
                }
            });
        }
    }

    @Override
    public void delete(int collectionId, int position) {
        mCollectionInterface.deleteCollection(collectionId, new CollectionInterface.DeleteCollectionCallBack() {
            @Override
            public void onSuccess(@NonNull String message) {
                if (!mView.noActive()) {
                    // A success message is shown through the same showError channel used for
                    // failures.
                    mView.showError(message);
                }
            }

            @Override
            public void onFailed(int errCode, @NonNull String reason) {
                if (!mView.noActive()) {
                    mView.showError(reason);
                }
            }
        });
    }

}
