/*
 * Pairs the collection screen's presenter and view: the view reports taps by list position and
 * deletions by collection id and position, and the presenter answers with a list, an empty state,
 * an error message or a navigation target.
 */
package com.eldedor.app.decor.page.mymeitucollection;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.meitu.bean.MeiTuCollectionBean;

import java.util.List;

interface MyMeiTuCollectionContract {
    interface Presenter extends BasePresenterInterface {

        void delete(int collectionId, int position);

        void clickMeiTu(int position);
    }

    interface View extends BaseView<Presenter> {

        void render(@NonNull List<MeiTuCollectionBean> meiTuCollectionBeanList);

        void showEmpty();

        void showError(@NonNull String message);

        @Override
        void jumpTo(@NonNull String url);
    }
}
