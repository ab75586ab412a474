/*
 * Pairs the QR screen's presenter, which only starts work, with a view that can show a countdown,
 * draw a code from a mobile number, show a dialog for a user name, or show messages.
 */
package com.eldedor.app.decor.page.zxing;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface ZxingContract {

    interface ZxingPresenter extends BasePresenterInterface {

    }

    interface ZxingView extends BaseView<ZxingPresenter> {
        void countDown();

        void createZxing(@NonNull String mobile);

        void showDialog(@NonNull String userName);

        @Override
        void showMessage(@NonNull String message);
    }
}
