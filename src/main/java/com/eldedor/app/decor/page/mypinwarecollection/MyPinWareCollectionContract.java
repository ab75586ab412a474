/*
 * Pairs the presenter and view for the saved pin-ware list. The presenter loads and deletes
 * entries. The view shows the entries, an empty state or an error, and can follow a route.
 */
package com.eldedor.app.decor.page.mypinwarecollection;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.bean.PinWareCollectionBean;

import java.util.List;

interface MyPinWareCollectionContract {

    interface Presenter extends BasePresenterInterface {
        void detele(int collectionId, int position);
    }

    interface View extends BaseView<Presenter> {
        void render(@NonNull List<PinWareCollectionBean> collections);

        void showEmpty();

        void showError(@NonNull String message);

        @Override
        void jumpTo(@NonNull String url);
    }
}
