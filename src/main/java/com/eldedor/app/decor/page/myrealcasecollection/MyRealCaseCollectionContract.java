/*
 * Pairs the view and the presenter of the collection screen. The presenter loads data and pushes
 * it through render, showEmpty or showError, and the view reports deletions back through delete.
 */
package com.eldedor.app.decor.page.myrealcasecollection;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.realcase.bean.RealCaseCollectionBean;

import java.util.List;

/**
 * 描述：我的案例收藏页接口
 */
public interface MyRealCaseCollectionContract {

    interface View extends BaseView<MyRealCaseCollectionContract.Presenter> {

        /**
         * Replaces the displayed rows with the given list.
         */
        void render(List<RealCaseCollectionBean> realCaseCollectionBeanList);

        /**
         * Shown in place of the list when there are no collected cases.
         */
        void showEmpty();

        void showError(@NonNull String message);

        @Override
        void jumpTo(@NonNull String target);
    }

    interface Presenter extends BasePresenterInterface {

        /**
         * collectionId names the saved entry on the server; position is the row index the view
         * used when it asked for the delete.
         */
        void delete(int collectionId, int position);
    }
}
