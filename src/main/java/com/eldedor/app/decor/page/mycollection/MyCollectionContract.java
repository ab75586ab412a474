/*
 * Declares the view and presenter pair for the collection summary page. The presenter adds nothing
 * to its base, and the view renders category rows, errors or an empty state.
 */
package com.eldedor.app.decor.page.mycollection;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.collection.bean.CollectionListBean;

import java.util.List;

/**
 * @Desc  我的收藏View、Presenter层的绑定
 */

interface MyCollectionContract  {

    interface Presenter extends BasePresenterInterface {

    }

    interface View extends BaseView<Presenter> {

        void showError(@NonNull String message);

        void showEmpty();

        void render(@NonNull List<CollectionListBean> collectionBeanList);

        @Override
        void jumpTo(@NonNull String pageId);
    }
}
