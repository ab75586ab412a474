/*
 * Defines the two sides of the quote-result screen. The view draws the values given to render and
 * exposes its Activity for sharing, while the presenter handles share choices, ad taps and the
 * get-more link.
 */
package com.eldedor.app.decor.page.onlinequotesuccess;

import android.app.Activity;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

public interface OnlineQuoteSuccessContract {

    interface View extends BaseView<Presenter> {

        /**
         * Prices arrive as whole-number strings, which the view divides by 10000 for display.
         */
        void render(String totalPrice,
                    String houseMessage,
                    String materialPrice,
                    String labourPrice,
                    String installmentCost,
                    String adImgUrl);

        Activity getActivity();
    }

    interface Presenter extends BasePresenterInterface {

        void clickPopupItem(int position);

        void clickAd();

        void clickGetMore();
    }
}
