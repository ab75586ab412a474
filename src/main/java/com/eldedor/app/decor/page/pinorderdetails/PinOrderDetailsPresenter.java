/*
 * Loads one pin order's details through the pin service, turns them into a list of sub-order
 * models for the view, and maps the user's clicks to navigation URIs or to the cancel flow.
 * mPinOrderDetails is replaced on each successful fetch, and the click handlers read it, so they
 * assume a fetch has already succeeded. isCancelingOrder links a cancel request to the refetch
 * that follows it, so the success message appears only after the reloaded details are shown. Every
 * callback first checks mView.noActive() and returns early, so no view call or state change
 * happens once the view is gone.
 */
package com.eldedor.app.decor.page.pinorderdetails;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.pinorderdetails.uimodel.SubOrderModel;
import com.eldedor.app.decor.page.storeaddresslist.StoreAddressEvent;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinOrderDetailsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PinOrderDetailsPresenter extends BasePresenter implements PinOrderDetailsContract.Presenter {
    private final PinOrderDetailsContract.View mView;
    private final String mOrderId;
    private final PinInterface mPinInterface;
    /**
     * Null until the first successful fetch; the click methods dereference it without a check.
     */
    private PinOrderDetailsBean mPinOrderDetails;
    /**
     * Index 0 always holds the main order and sub-orders follow from index 1, which is why
     * clickSubOrderButton subtracts one from the position.
     */
    private List<SubOrderModel> mOrderItemsData;
    /**
     * Set only by confirmCancelOrder; cleared after the refetch succeeds, or on any failure or
     * auth failure in either request.
     */
    private boolean isCancelingOrder = false;

    PinOrderDetailsPresenter(PinOrderDetailsContract.View view, String orderId) {
        mView = view;
        mOrderId = orderId;
        mPinInterface = ModelFactory.getPinService();
    }

    /**
     * When intoBackground is true, the view is rendered and a loading indicator is shown before
     * fetching; otherwise the fetch runs without them.
     */
    @Override
    protected void start(boolean intoBackground) {
        if (intoBackground) {
            mView.render();
            mView.showLoadingIndicator("加载定单详情");
        }

        fetchOrderDetails();
    }

    private void fetchOrderDetails() {
        mPinInterface.getOrderDetails(mOrderId, new PinInterface.GetOrderDetailsCallback() {
            @Override
            public void onSuccess(@NonNull PinOrderDetailsBean data) {
                if (mView.noActive())
                    return;

                mPinOrderDetails = data;

                // A new list on every success, so a refetch after cancelling replaces the rows
                // rather than appending to them. Example: two sub-orders give a list of size 3.
                mOrderItemsData = new ArrayList<>();

                SubOrderModel orderModel = new SubOrderModel(data.getOrderItem(), data.getOrderIntroduction());
                mOrderItemsData.add(orderModel);

                // When the sub-list is empty, the view gets only the main-order entry.
                if (Empty.isNotEmpty(data.getSubList())) {
                    for (PinOrderDetailsBean.SubPinOrderDetailBean subBean : data.getSubList()) {
                        orderModel = new SubOrderModel(subBean, data.getOrderIntroduction());
                        mOrderItemsData.add(orderModel);
                    }
                }

                mView.showOrderDetails(data, mOrderItemsData);

                // The message appears only when this fetch was the refetch started by a cancel,
                // and only after the new details are shown.
                if (isCancelingOrder) {
                    isCancelingOrder = false;
                    mView.showMessage("取消定单成功");
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive())
                    return;

                mView.showMessage(message);
                isCancelingOrder = false;
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive())
                    return;

                isCancelingOrder = false;
                mView.gotoLogin();
            }

            // Hides the indicator for both the plain load and the cancel flow, because a cancel
            // success hands over to this fetch instead of hiding it itself.
            @Override
            public void onFinally() {
                if (mView.noActive())
                    return;

                mView.hideLoadingIndicator();
            }
        });
    }

    @Override
    public void confirmCancelOrder(PinOrderDetailsBean.ButtonListBean bean) {
        mView.showLoadingIndicator();
        isCancelingOrder = true;

        // Uses the button's own order id rather than mOrderId, so the same path can cancel a
        // sub-order from clickSubOrderButton.
        mPinInterface.cancelOrder(String.valueOf(bean.getOrderId()), new PinInterface.CancelOrderCallback() {
            @Override
            public void onSuccess() {
                if (mView.noActive())
                    return;

                // No hide or message here; the refetch shows the success message and its onFinally
                // hides the indicator.
                fetchOrderDetails();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive())
                    return;

                mView.hideLoadingIndicator();
                mView.showMessage(message);
                isCancelingOrder = false;
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive())
                    return;

                mView.hideLoadingIndicator();
                mView.gotoLogin();
                isCancelingOrder = false;
            }

            // Left empty; the cancel flow hides the indicator in its failure branches or through
            // the refetch.
            @Override
            public void onFinally() {

            }
        });
    }

    @Override
    public void clickSeeStoreAddress() {
        StoreAddressEvent event = new StoreAddressEvent(mPinOrderDetails.getStoreAddress());
        // Posted sticky before the jump, so the store-address page opened next can still pick up
        // the event after it subscribes.
        EventBus.getDefault().postSticky(event);
        mView.jumpTo("native://StoreAddressList");
    }

    @Override
    public void clickSeeAreaAddress() {
        mView.jumpTo(Format.urlFormat(mPinOrderDetails.getAreaAddress().getMapUrl(), "家装节地址"));
    }

    @Override
    public void clickOrderIntro() {
        mView.jumpTo(Format.urlFormat(mPinOrderDetails.getOrderIntroduction(), "金额说明"));
    }

    @Override
    public void clickPinWare() {
        mView.jumpTo("native://PinWareDetail?ware_id=" + mPinOrderDetails.getWare().getWareId());
    }

    @Override
    public void clickOrderButton(PinOrderDetailsBean.ButtonListBean bean) {
        // Dispatches on the button's type string; a null type would throw, because switching on a
        // null String raises a NullPointerException.
        switch (bean.getType()) {
            case "cancel":
                mView.showOrderCancelAlert(bean);
                break;
            case "refund":
            case "group":
                Uri uri = Format.formatUserParamsUri(bean.getUrl())
                    .appendQueryParameter("title", bean.getTitle())
                    .build();
                mView.jumpTo(uri.toString());
                break;
            case "pay":
                mView.jumpTo("native://PinOrderConfirm?order_id=" + bean.getOrderId());
                break;
            case "pick_code":
                mView.jumpTo(Format.formatOrderPickCodeUrl(bean.getUrl()));
                break;
            case "re_buy":
                // The re-buy URL carries the ware_id and group_id query parameters
                Uri reBuyUrl = Uri.parse(bean.getUrl());
                String wareId = reBuyUrl.getQueryParameter("ware_id");
                String groupId = reBuyUrl.getQueryParameter("group_id");
                // Example: order type 2 gives alone=1, and any other type gives 0.
                int isAlone = bean.getOrderType() == 2 ? 1 : 0;
                String reBuyUri = String.format("native://PinOrderConfirm?ware_id=%s&group_id=%s&nature=%s&alone=%s", wareId, groupId, mPinOrderDetails.getWare().getNature(), isAlone);
                mView.jumpTo(reBuyUri);
                break;
            case "delivery-track":
                // Uses the presenter's own order id, not the button's.
                mView.jumpTo("native://DeliveryInfo?order_id=" + mOrderId);
                break;
            default:
                // Unknown types navigate only when they carry a non-empty URL; otherwise the click
                // does nothing.
                if (ValidateKit.assertNotEmpty(bean.getUrl())) {
                    mView.jumpTo(bean.getUrl());
                }
                break;
        }
    }

    @Override
    public void clickSubOrderButton(int position) {
        // The position counts the main order as row 0, so position 2 maps to sub-list index 1; the
        // alert always uses that sub-order's first button.
        PinOrderDetailsBean.SubPinOrderDetailBean childOrderBean = mPinOrderDetails.getSubList().get(position - 1);
        mView.showOrderCancelAlert(childOrderBean.getButtonList().get(0));
    }
}
