/*
 * Loads the user's saved pin-ware list from the pin service and deletes entries through the
 * collection service, reporting results to the view. Each callback first checks whether the view
 * is still active and drops the result if it is not. A successful load renders a non-empty list or
 * shows the empty state. A successful delete is silent because the view has already removed the
 * row, while failures show the message.
 */
package com.eldedor.app.decor.page.mypinwarecollection;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareCollectionBean;

import java.util.List;

class MyPinWareCollectionPresenter extends BasePresenter implements MyPinWareCollectionContract.Presenter {
    private CollectionInterface mCollectionInterface;
    private MyPinWareCollectionContract.View mView;
    private PinInterface mPinInterface;

    MyPinWareCollectionPresenter(MyPinWareCollectionContract.View view) {
        mView = view;
        mPinInterface  = ModelFactory.getPinService();
        mCollectionInterface  = ModelFactory.getCollectionService();
    }

    @Override
    public void start(boolean needLoad) {
        // With needLoad false nothing is fetched, and the view keeps whatever it already shows.
        if (needLoad) {
            mPinInterface.getPinWareCollection(new PinInterface.GetPinWareCollectionCallBack() {
                @Override
                public void onAuthFailed() {
                    if (mView.noActive()) return;
                    mView.logOutShowLogIn();
                }

                @Override
                public void onSuccess(@NonNull List<PinWareCollectionBean> collections) {
                    if (mView.noActive()) return;

                    if (Empty.isNotEmpty(collections)) {
                        mView.render(collections);
                    } else {
                        mView.showEmpty();
                    }
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    if (mView.noActive()) return;

                    // Code -1 shows the empty state and then, with no return, also shows the
                    // message.
                    if (code == -1) {
                        mView.showEmpty();
                    }

                    // Code 8001 is handled like an auth failure: log out and prompt for login,
                    // with no message.
                    if (code == 8001) {
                        mView.logOutShowLogIn();
                        return;
                    }

                    mView.showError(message);
                }
            });

        }
    }

    @Override
    public void detele(int collectionId, final int position) {
        mCollectionInterface.deleteCollection(collectionId, new CollectionInterface.DeleteCollectionCallBack() {
            @Override
            public void onSuccess(@NonNull String message) {
                if (mView.noActive()); //默认进行成功, 动画已经删除了
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                // A failed delete only shows the message; the removed row is not restored.
                if (mView.noActive()) return;

                mView.showError(message);
            }
        });
    }
}
