/*
 * Fetches the user's saved real cases and sends deletions to the collection service, reporting
 * each result to the view. Both services are taken from ModelFactory when the presenter is built.
 * Every callback first checks noActive and calls the view only when it returns false, so results
 * that arrive for a view no longer active are dropped. Loading happens only on the first start;
 * later starts leave the current screen as it is.
 */
package com.eldedor.app.decor.page.myrealcasecollection;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.realcase.RealCaseInterface;
import com.eldedor.app.model.realcase.bean.RealCaseCollectionBean;

import java.util.List;

/**
 * 描述：我的案例收藏页Presenter实现
 */
class MyRealCaseCollectionPresenter extends BasePresenter implements MyRealCaseCollectionContract.Presenter {

    private MyRealCaseCollectionContract.View mView;
    private RealCaseInterface mRealCaseInterface;
    private CollectionInterface mCollectionInterface;

    MyRealCaseCollectionPresenter(MyRealCaseCollectionContract.View view) {
        mView = view;
        mRealCaseInterface = ModelFactory.getRealCaseService();
        mCollectionInterface = ModelFactory.getCollectionService();
    }

    @Override
    public void start(boolean isFirstStart) {
        // On later starts nothing is fetched, so the rows already shown stay as they are.
        if (isFirstStart) {
            mRealCaseInterface.getRealCaseCollection(new RealCaseInterface.GetRealCaseCollectionCallBack() {
                @Override
                public void onAuthFailed() {
                    if (!mView.noActive()) {
                        // An auth failure sends the user to log in instead of showing data.
                        mView.logOutShowLogIn();
                    }
                }

                @Override
                public void onSuccess(@NonNull List<RealCaseCollectionBean> list) {
                    if (!mView.noActive()) {
                        // Both a null and an empty list lead to the empty layout instead of an
                        // empty list.
                        if (Empty.isEmpty(list)) {
                            mView.showEmpty();
                        } else {
                            mView.render(list);
                        }
                    }
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    if (!mView.noActive()) {
                        // Code -1 also switches to the empty layout; every failure code still
                        // shows its message.
                        if (code == -1) {
                            mView.showEmpty();
                        }
                        mView.showError(message);
                    }
                }
            });
        }
    }

    @Override
    public void delete(int collectionId, int position) {
        // Only the server record is deleted; the list is not reloaded, so any change to the
        // displayed rows is up to the view.
        mCollectionInterface.deleteCollection(collectionId, new CollectionInterface.DeleteCollectionCallBack() {
            @Override
            public void onSuccess(@NonNull String message) {
                if (!mView.noActive()) {
                    // On success the service's message is shown through showError, the same path
                    // used for failures.
                    mView.showError(message);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (!mView.noActive()) {
                    mView.showError(message);
                }
            }
        });
    }
}
