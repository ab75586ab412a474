/*
 * Drives the collection screen: on first start it asks the image service for the collection list
 * and routes the answer to the view, and on request it deletes a collection through the collection
 * service. Every callback checks noActive() first, so a reply that arrives while the view reports
 * itself inactive is dropped. Both services are taken from ModelFactory in the constructor.
 */
package com.eldedor.app.decor.page.mymeitucollection;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.meitu.MeiTuInterface;
import com.eldedor.app.model.meitu.bean.MeiTuCollectionBean;

import java.util.List;

class MyMeiTuCollectionPresenter extends BasePresenter implements MyMeiTuCollectionContract.Presenter {
    private MeiTuInterface mMeiTuInterface;
    private CollectionInterface mCollectionInterface;
    private MyMeiTuCollectionContract.View mView;

    MyMeiTuCollectionPresenter(MyMeiTuCollectionContract.View view) {
        mView = view;
        mMeiTuInterface = ModelFactory.getMeiTuService();
        mCollectionInterface = ModelFactory.getCollectionService();
    }

    @Override
    public void start(boolean isFirstStart) {
        // Later starts skip the request, so the list shown is the one loaded the first time.
        if (isFirstStart) {
            mMeiTuInterface.getMeiTuCollectionList(new MeiTuInterface.GetMeiTuCollectionCallBack() {
                @Override
                public void onAuthFailed() {
                    if (!mView.noActive()) {
                        mView.logOutShowLogIn();
                    }
                }

                @Override
                public void onSuccess(@NonNull List<MeiTuCollectionBean> list) {
                    if (!mView.noActive()) {
                        // An empty list goes to showEmpty instead, so render is reached only with
                        // a non-empty list.
                        if (Empty.isNotEmpty(list)) {
                            mView.render(list);
                        } else {
                            mView.showEmpty();
                        }
                    }
                }

                @Override
                public void onFailed(@NonNull int code, @NonNull String message) {
                    if (!mView.noActive()) {
                        // The two checks are independent: code -1 shows the empty layout and then
                        // also reaches showError, since only 8001 takes the login branch; any
                        // other code just shows the message.
                        if (code == -1) {
                            mView.showEmpty();
                        }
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

    @Override
    public void delete(int collectionId, int position) {
        mCollectionInterface.deleteCollection(collectionId, new CollectionInterface.DeleteCollectionCallBack() {
            @Override
            public void onSuccess(@NonNull String message) {
                if (!mView.noActive()) {
                    // The service's message is shown on success as well as on failure, through the
                    // same showError call.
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

    @Override
    public void clickMeiTu(int position) {
        // The row index goes into the query unchanged; for example, position 3 gives position=3.
        mView.jumpTo("native://MeiTuImageViewer?position=" + position);
    }
}
