/*
 * Loads the orders awaiting evaluation and turns the view's row clicks into navigation or a
 * confirm request. start(true) fetches one response and keeps it. It copies the response's city
 * and CRM order lists, shows the image if there is one, and renders both lists; later row
 * positions index into these copies. confirmComplete sends an order confirmation and, on success,
 * reloads through start(true). Each callback returns early when the view reports noActive(), and
 * an auth failure switches the view to the log-in flow.
 */
package com.eldedor.app.decor.page.decorevaluatelist;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;

import java.util.ArrayList;
import java.util.List;

class DecorEvaluateListPresenter extends BasePresenter implements DecorEvaluateListContract.Presenter {

    private final DecorEvaluateListContract.View mView;

    private ProfileInterface mProfileInterface;

    /**
     * Copies of the last loaded lists. They start empty, so row positions are only valid after a
     * successful load.
     */
    private List<DecorEvaluateBean.CityOrderBean> mCityOrderList;

    private List<DecorEvaluateBean.CrmOrderBean> mCrmOrderList;

    /**
     * Null until the first successful load. clickActiveImage depends on the image being shown only
     * after this field is assigned.
     */
    private DecorEvaluateBean mDecorEvaluateBean;

    DecorEvaluateListPresenter(DecorEvaluateListContract.View view) {
        mCityOrderList = new ArrayList<>();
        mCrmOrderList = new ArrayList<>();
        mView = view;
        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean isRefresh) {
        // Passing false does nothing.
        if (isRefresh) {
            mView.showLoadingIndicator("加载中");
            mProfileInterface.getWaitingCommentList(new ProfileInterface.GetWaitingCommentListCallBack() {
                @Override
                public void onSuccess(@NonNull DecorEvaluateBean decorEvaluateBean) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mDecorEvaluateBean = decorEvaluateBean;
                    mCityOrderList.clear();
                    mCityOrderList.addAll(mDecorEvaluateBean.getCityOrder());
                    mCrmOrderList.clear();
                    mCrmOrderList.addAll(mDecorEvaluateBean.getCrmOrder());
                    // The image is shown only when the response has a non-empty image address.
                    // Otherwise its visibility is left as it was.
                    if (Empty.isNotEmpty(decorEvaluateBean.getGiveImage())) {
                        mView.showImageActive(decorEvaluateBean.getGiveImage());
                    }
                    mView.render(decorEvaluateBean.getCityOrder(), decorEvaluateBean.getCrmOrder());
                }

                @Override
                public void onEmpty() {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showEmptyView();
                }

                @Override
                public void onFailed(int errorCode, @NonNull String message) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showMessage(message);
                }

                @Override
                public void onAuthFailed() {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.logOutShowLogIn();
                }
            });
        }
    }

    @Override
    public void gotoDecorEvaluateDetailActivity(@NonNull Activity activity, int position) {
        int commentState;
        if (mCityOrderList.get(position).getCommentId() == 0) {
            commentState = 1;
        } else {
            commentState = 2;
        }
        mView.jumpTo("native://DecorEvaluateDetail?is_from=2&position=" + position + "&state=" + commentState);
        destroy();
    }

    @Override
    public void confirmComplete(int position) {
        // The position indexes the stored CRM list, so it must come from the list rendered from
        // the same response.
        String orderNo = mCrmOrderList.get(position).getOrderId();
        mView.showLoadingIndicator("提交中...");
        mProfileInterface.confirmOrder(orderNo, new ProfileInterface.ConfirmOrderCallBack() {
            @Override
            public void onSuccess(@NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                // Reloads the lists before showing the server's message.
                start(true);
                mView.showMessage(message);
            }

            @Override
            public void onFailed(int errorCode, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.logOutShowLogIn();
            }
        });
    }

    @Override
    public void clickEvaluate(@NonNull Activity activity, int position, int commentState) {
        // is_from=1 marks a CRM order row, while is_from=2 marks a city order. The state value
        // comes straight from the adapter.
        mView.jumpTo("native://DecorEvaluateDetail?is_from=1&position=" + position + "&state=" + commentState);
        destroy();
    }

    @Override
    public void clickActiveImage() {
        // The click does nothing if the response had no link. Otherwise the link and its
        // description go through Format.urlFormat to build the route.
        if (Empty.isNotEmpty(mDecorEvaluateBean.getGiveUrl())) {
            mView.jumpTo(Format.urlFormat(mDecorEvaluateBean.getGiveUrl(), mDecorEvaluateBean.getGiveDescription()));
        }
    }
}
