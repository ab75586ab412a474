/*
 * Contract between the collection-list page's view and presenter: the view shows a title, a list
 * of collected items or an empty state, and the presenter handles row taps and deletes.
 */
package com.eldedor.app.decor.page.mycommoncollection;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.collection.bean.CommonCollectionBean;

import java.util.List;

interface MyCommonCollectionContract {
    interface View extends BaseView<Presenter> {

        void render(@NonNull List<CommonCollectionBean> result);

        void showEmpty();

        void showTitle(@NonNull String title);
    }

    interface Presenter extends BasePresenterInterface {
        void onItemClick(int position);

        void delete(int collectionId, int position);
    }
}
