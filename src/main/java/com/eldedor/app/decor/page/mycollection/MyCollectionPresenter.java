/*
 * Loads the collection summary from the collection service on every start, whatever isFirstStart
 * says, and passes the outcome to the view.
 */
package com.eldedor.app.decor.page.mycollection;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.collection.bean.CollectionListBean;

import java.util.List;

class MyCollectionPresenter extends BasePresenter implements MyCollectionContract.Presenter {

    private MyCollectionContract.View mView;
    private CollectionInterface mCollectionInterface;


    MyCollectionPresenter(MyCollectionContract.View view){
        mView = view;
        mCollectionInterface = ModelFactory.getCollectionService();
    }

    @Override
    public void start(boolean isFirstStart) {
        mCollectionInterface.getCollectionSummary(new CollectionInterface.GetCollectionSummaryCallBack() {
            @Override
            public void onAuthFailed() {
                // Each callback checks noActive first, so a late answer does not touch a view that
                // noActive reports as gone.
                if (!mView.noActive()) {
                    mView.logOutShowLogIn();
                }
            }

            @Override
            public void onSuccess(@NonNull List<CollectionListBean> list) {
                if (!mView.noActive()) {
                    mView.render(list);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (!mView.noActive()) {
                    // Example: onFailed(8001, m) asks for a new login, as onAuthFailed does, while
                    // onFailed(500, m) shows m as an error.
                    if (code == 8001) {
                        mView.logOutShowLogIn();
                    } else {
                        mView.showError(message);
                    }
                }
            }
        });

    }


}
