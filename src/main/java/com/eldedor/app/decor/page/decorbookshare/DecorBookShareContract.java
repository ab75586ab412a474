/*
 * Contract between the sharing page and its presenter: the view relays the dialog's confirm tap,
 * supplies its Activity for sharing, and dismisses the dialog.
 */
package com.eldedor.app.decor.page.decorbookshare;

import android.app.Activity;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

public interface DecorBookShareContract {

    interface Presenter extends BasePresenterInterface {

        void onClickDialogConfirm();
    }

    interface View extends BaseView<Presenter> {

        Activity getActivity();

        void hideShareDialog();
    }
}
