/*
 * Defines the two sides of the collected recommend-list page. The presenter accepts delete
 * requests, each with a collection id and a list position. The view shows a non-empty list, an
 * empty state or a message string.
 */
package com.eldedor.app.decor.page.myrecommendlistcollection;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.collection.bean.RecommendListBean;

import java.util.List;

public interface MyRecommendListContract {

    interface Presenter extends BasePresenterInterface {
        void delete(int collectionId, int position);
    }

    interface View extends BaseView<Presenter> {
        void render(@NonNull List<RecommendListBean> realCaseCollectionBeanList);

        void showEmpty();

        void showError(@NonNull String message);
    }
}
