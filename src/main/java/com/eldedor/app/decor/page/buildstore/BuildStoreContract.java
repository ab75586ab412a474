/*
 * Declares the view/presenter pair for the build-store list. The presenter drives the view with
 * filter groups, header labels, header highlights and pages of store results. The view reports
 * filter picks, popup open and close events, pull-to-refresh, load-more and row taps back to the
 * presenter.
 */
package com.eldedor.app.decor.page.buildstore;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.store.bean.BuildFilterBean;
import com.eldedor.app.model.store.bean.BuildStoreBean;

import java.util.List;

public interface BuildStoreContract {

    interface View extends BaseView<Presenter> {
        void showEmptyView();

        void hideEmptyView();

        /**
         * The fragment reads entries 0, 1 and 2 of this list as the category, sort and screen
         * groups, so at least three are needed.
         */
        void render(List<BuildFilterBean> list);

        /**
         * Any empty argument falls back to that popup's default label, so render must have run
         * before this is called.
         */
        void setCategory(@Nullable String defaultType, @Nullable String defaultRank, @Nullable String defaultScreen);

        void highlightCategory(boolean value);

        void highlightSort(boolean value);

        void highlightScreen(boolean value);

        void hideRefreshing();

        void showBuildStore(List<BuildStoreBean> data);

        /**
         * Appends to the current rows rather than replacing them, and re-arms the load-more
         * footer.
         */
        void showMoreBuildStore(List<BuildStoreBean> data);

        void showNoMoreBuildStore();

        void showLoadFailed(String msg);
    }

    interface Presenter extends BasePresenterInterface {
        void changeFilterCategory(String value);

        void changeFilterSort(String value);

        void changeFilterScreen(String value);

        void categorySelected();

        void categoryPopupWindowDismiss();

        void sortSelected();

        void sortPopupWindowDismiss();

        void screenSelected();

        void screenPopupWindowDismiss();

        void refreshBuildStoreListData();

        void loadMoreBuildStoreListData();

        /**
         * The position is the tapped row's index in the adapter, so the presenter must map it to
         * its own copy of the loaded list.
         */
        void clickBuildStoreItem(int position);
    }
}
