package com.eldedor.app.decor.page.pinorderlist;

import android.net.Uri;
import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.norvonia.togo.widget.timeselector.TextUtil;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinOrderBean;
import com.eldedor.app.model.pin.bean.PinOrderButtonBean;
import com.eldedor.app.model.pin.bean.PinOrderShareBean;
import com.eldedor.app.model.profile.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

class PinOrderListPresenter extends BasePresenter implements PinOrderListContract.Presenter {
    private final PinOrderListContract.View mView;
    private final PinInterface mPinInterface;
    private final PinOrderListActivity.PinOrderListType mOrderListType;
    /**
     * Stays null until a request succeeds, and start(boolean) treats null as "fetch needed", so a
     * failed request is retried on the next start.
     */
    private List<PinOrderBean> mPinOrderBeanList;
    /**
     * This is set by clickShare or buttonClick before the popup opens, and shareClick reads it
     * once a channel is picked.
     */
    private PinOrderShareBean mShareOrderBean;

    PinOrderListPresenter(PinOrderListContract.View view, PinOrderListActivity.PinOrderListType pinOrderType) {
        mView = view;
        mOrderListType = pinOrderType;
        mPinInterface = ModelFactory.getPinService();
    }


    @Override
    public void start(boolean isFirstStart) {
        mView.render();
        if (mPinOrderBeanList == null) {
            getOrderList();
        } else if (mPinOrderBeanList.size() == 0) {
            mView.showEmpty();
        } else {
            mView.hideEmpty();
            mView.showOrderList(mPinOrderBeanList);
        }
    }

    @Override
    public void clickOrderItem(PinOrderBean orderBean) {
        Logger.d(orderBean);
        // An order id of 0 produces no jump.
        if (orderBean.getOrderId() != 0) {
            mView.jumpTo(String.format("native://PinOrderDetail?order_id=%s",orderBean.getOrderId()));
        }

    }

    @Override
    public void buttonClick(int groupPosition) {
        // Only the first button of the order at groupPosition is acted on; a position past the
        // cached list does nothing.
        if (groupPosition < mPinOrderBeanList.size()) {
            PinOrderBean orderBean = mPinOrderBeanList.get(groupPosition);
            if (orderBean != null && orderBean.getButtonList().get(0) != null) {
                PinOrderButtonBean buttonBean = orderBean.getButtonList().get(0);
                if (buttonBean.getType().equals("share")) {
                    mShareOrderBean = orderBean.getShare();
                    mView.showShareWindow();
                } else {
                    // URLs containing the pin order page path go to the native confirm screen by
                    // order id, and others open as web pages with the token added.
                    if (buttonBean.getUrl().contains("m.pinshop.example/pin/order")) {
                        mView.jumpTo("native://PinOrderConfirm?&order_id=" + buttonBean.getOrderId());
                    } else {
                        addTokenJump(buttonBean.getUrl(), buttonBean.getTitle());
                    }
                    return;
                }
            }
            return;
        }

    }

    private void addTokenJump(String url, String buttonText) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        UserBean userBean = ModelFactory.getProfileService().getLoginUserBean();
        if (TextUtil.isEmpty(uri.getQueryParameter("tg_user_id"))) {
            builder.appendQueryParameter("tg_user_id", String.valueOf(userBean.getUserId()));
        }
        if (TextUtil.isEmpty(uri.getQueryParameter("skey"))) {
            builder.appendQueryParameter("skey", userBean.getToken());
        }
        if (TextUtil.isEmpty(uri.getQueryParameter("title")) && !Empty.isEmpty(buttonText)) {
            builder.appendQueryParameter("title", buttonText);
        }
        mView.jumpTo(builder.toString());
    }

    @Override
    public void clickInstallment(String jumpURL) {
        // A null button text means no title is added here; for http URLs the fragment has already
        // appended one.
        addTokenJump(jumpURL,null);
    }

    @Override
    public void clickOrder(String orderID) {
        mView.jumpTo("native://PinOrderConfirm?&order_id=" + orderID);
    }

    @Override
    public void clickCommon(String url, String title) {
        addTokenJump(url,title);
    }

    @Override
    public void shareClick(int code) {
        // The popup is hidden before sharing, and with no stored share data the click only closes
        // it.
        mView.hideShareWindow();
        if (mShareOrderBean != null) {
            mView.shareGroup(code, mShareOrderBean.getGroupUrl(), mShareOrderBean.getShareTitle(), mShareOrderBean.getIndexImage());
        }
    }

    @Override
    public void clickShare(PinOrderShareBean orderBean) {
        mShareOrderBean = orderBean;
        mView.showShareWindow();
    }

    private void getOrderList() {
        mView.showLoadingIndicator("加载中...");
        PinInterface.GetOrderListCallBack orderListCallBack =new PinInterface.GetOrderListCallBack() {
            @Override
            public void onSuccess(@NonNull ArrayList<PinOrderBean> pinOrderListQueryBeans) {
                // Results that arrive after the view is gone are dropped, so the list stays null
                // and the next start fetches again.
                if (!mView.noActive()) {
                    mView.hideLoadingIndicator();
                    // The list is stored before start() is called, so start(boolean) now takes the
                    // show or empty branch instead of starting another fetch.
                    mPinOrderBeanList = pinOrderListQueryBeans;
                    start();
                }
            }

            @Override
            public void onFailed(int code, @NonNull String errorMessage) {
                if (!mView.noActive()) {
                    // Code 8001 goes to logOutShowLogIn and does not hide the indicator here; any
                    // other code hides it, shows the empty state and shows the message.
                    if (code == 8001) {
                        mView.logOutShowLogIn();
                    } else {
                        mView.hideLoadingIndicator();
                        mView.showEmpty();
                        mView.showMessage(errorMessage);
                        Logger.d(errorMessage);
                    }

                }
            }
        };
        // Each of the four tab types maps to its own request, and all of them share the one
        // callback above.
        switch (mOrderListType) {
            case ALL:
                mPinInterface.getAllOrderList(orderListCallBack);
                break;
            case DOING:
                mPinInterface.getDoingOrderList(orderListCallBack);
                break;
            case SUCCESS:
                mPinInterface.getSuccessOrderList(orderListCallBack);
                break;
            case FAILURE:
                mPinInterface.getFailureOrderList(orderListCallBack);
                break;

        }
    }
}
