/*
 * Loads the decoration fund when started with load set to true, and routes each outcome of the
 * profile service callback to the view. A loading indicator is shown before the request and hidden
 * in each of the four callbacks. If the view reports itself inactive, the callback returns and
 * makes no view calls at all. Success renders the formatted available balance with the bonus log.
 * Failure shows the message, empty shows the balance alone, and an auth failure calls gotoLogin.
 */
package com.eldedor.app.decor.page.mydecorfund;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.MyDecorFundBean;

public class MyDecorFundPresenter extends BasePresenter implements MyDecorFundContract.Presenter {
    private MyDecorFundContract.View mView;
    private ProfileInterface mProfileInterface;

    MyDecorFundPresenter(MyDecorFundContract.View view) {
        mView = view;
        // The profile service is obtained once per presenter from ModelFactory.
        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    protected void start(boolean load) {
        // With load set to false, nothing is requested and the view keeps whatever it already
        // shows.
        if (load) {
            mView.showLoadingIndicator("加载中...");
            mProfileInterface.getMyDecorFund(new ProfileInterface.GetMyDecorFundCallback() {
                @Override
                public void onSuccess(@NonNull MyDecorFundBean myDecorFundBean) {
                    // This early return also skips hideLoadingIndicator, so an inactive view is
                    // never touched.
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.render(myDecorFundBean.getBonus().getAvailableMoneyFormat(), myDecorFundBean.getBonusLog());
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showMessage(message);
                }

                @Override
                public void onEmpty(@NonNull String money) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showEmpty(money);
                }

                @Override
                public void onAuthFailed() {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.gotoLogin();
                }
            });
        }
    }
}
