/*
 * Declares a generic view and presenter pair for a list of T: the view shows a non-null list, and
 * the presenter takes the tapped position.
 */
package com.eldedor.app.decor.page.authordashboard.contentlist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

import java.util.List;

public interface ContentListContract {

    interface View<T> extends BaseView<Presenter> {

        void showContentList(@NonNull List<T> contentList);
    }

    interface Presenter<T> extends BasePresenterInterface {

        void clickContent(int position);
    }
}
