/*
 * Handles the claim-gift tap. A logged-out user is sent to the login route, tagged with this
 * page's source id. A logged-in user triggers the gift request, and its callback leads to a
 * success page, an already-claimed page, an error message or the login screen. The services come
 * from ModelFactory at construction, and the view is the fragment passed in.
 */
package com.eldedor.app.decor.page.openregisteredgift;

import androidx.annotation.NonNull;

import com.eldedor.app.core.helper.Statistics;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.couponlist.CouponInterface;
import com.eldedor.app.model.profile.ProfileInterface;

class OpenRegisteredGiftPresenter extends BasePresenter implements OpenRegisteredGiftContract.Presenter {
    private ProfileInterface mProfileInterface;
    private CouponInterface mCouponInterface;
    private OpenRegisteredGiftContract.View mView;

    OpenRegisteredGiftPresenter(OpenRegisteredGiftContract.View view) {
        mView = view;
        mCouponInterface = ModelFactory.getCouponService();
        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean needLoad) {
    }

    @Override
    public void clickGetGift() {
        if (!mProfileInterface.isUserLogin()) {
            // The login_source query value tells the login page that it was opened from the
            // registered-gift entry.
            mView.jumpTo("native://Login?login_source=" + Entry.REGISTER_GIFT.sourceId);
        } else {
            mCouponInterface.getRegisteredGift(new CouponInterface.GetRegisteredGiftCallback() {
                @Override
                public void onSuccess() {
                    // The request answers later, so each callback first checks whether the view is
                    // still active and drops the result if it is not.
                    if (mView.noActive()) {
                        return;
                    }
                    Statistics.INSTANCE.onElectricitySupplierReceiveCoupon(mView.getActivity(), "188");
                    mView.jumpTo("native://RegisteredGiftSuccess");
                }

                @Override
                public void onDuplicateReceive() {
                    if (mView.noActive()) {
                        return;
                    }
                    // Uses the same success route as a fresh claim, with received=1 marking that
                    // the gift had already been taken.
                    mView.jumpTo("native://RegisteredGiftSuccess?received=1");
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    if (mView.noActive()) {
                        return;
                    }

                    // Only the server message is shown; the numeric code is not used.
                    mView.showMessage(message);
                }

                @Override
                public void onAuthFailed() {
                    if (mView.noActive()) {
                        return;
                    }

                    // An authentication failure sends the user to log in again instead of showing
                    // an error.
                    mView.gotoLogin();
                }
            });
        }
    }
}
