/*
 * Submits the token goods request for one order and issue and reports the outcome to the view. The
 * ids come from the activity, which passes -1 when an extra is missing. applyTokenGoods shows a
 * loading indicator and calls the profile service. Each of the three callbacks returns early when
 * the view is no longer active.
 */
package com.eldedor.app.decor.page.tokengoods;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;

class TokenGoodsPresenter extends BasePresenter implements TokenGoodContract.Presenter {

    private TokenGoodContract.TokenGoodView mView;
    private final ProfileInterface mProfileService;
    private final int mOrderId;
    private final int mIssueId;

    TokenGoodsPresenter(TokenGoodContract.TokenGoodView view, int orderId, int issueId){
        mView = view;
        mProfileService = ModelFactory.getProfileService();
        mOrderId = orderId;
        mIssueId = issueId;
    }

    @Override
    public void start(boolean isFirstStart) {
        // A negative value for either id rejects the page. For example, orderId 5 with issueId -1
        // shows the message and goes back.
        if(mOrderId < 0 || mIssueId < 0){
            mView.showMessage("该页面不能直接跳转");
            mView.goBack();
        }
    }

    @Override
    public void applyTokenGoods(String name, String mobile, String address) {
        mView.showLoadingIndicator("提交中...");
        mProfileService.applyTokenGoods(mOrderId, mIssueId, name, mobile, address, new ProfileInterface.TokenGoodsCallBack() {
            @Override
            public void onSuccess() {
                if(mView.noActive()) return;
                mView.hideLoadingIndicator();
                mView.showMessage("提货成功");
                // The page closes only after success. On failure it stays open so the user can
                // resubmit.
                mView.close();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if(mView.noActive()) return;
                mView.hideLoadingIndicator();
                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if(mView.noActive()) return;
                mView.logOutShowLogIn();
            }
        });
    }
}
