/*
 * Pairs a passive view with a presenter that owns the loaded data and handles the map link and the
 * bottom button. The view only renders strings and one of four bottom-button states.
 */
package com.eldedor.app.decor.page.vipgift;

import android.app.Activity;
import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface VipGiftContract {

    interface View extends BaseView<Presenter> {

        void showTitle(@NonNull String mTitle);

        void showImage(@NonNull String image);

        void showTime(@NonNull String s);

        void showAddress(@NonNull String address);

        void showDescription(@NonNull String description);

        /**
         * The four state methods below map one-to-one to the presenter's status codes 0 to 3.
         */
        void showNoSignIn();

        void showSignIn();

        void showGiftRefunded();

        void showGiftApplied();
    }

    interface Presenter extends BasePresenterInterface {

        void showBaiduMap(@NonNull Activity activity);

        void clickImgGiftApply();
    }
}
