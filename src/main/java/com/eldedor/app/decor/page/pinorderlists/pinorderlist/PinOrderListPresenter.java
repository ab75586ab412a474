/*
 * Loads pages of pin orders for one list type from the pin service and drives the fragment through
 * the contract's View. mPinOrderList mirrors the rows the adapter holds, so click handlers can
 * look up an order by position. mCurrentPage counts the pages loaded so far: each fetch asks for
 * mCurrentPage + 1, success increments it, and refresh resets it to 0. Cancelling an order edits
 * the cached order in place and hands it back to the view for that position.
 */
package com.eldedor.app.decor.page.pinorderlists.pinorderlist;

import androidx.annotation.NonNull;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinOrder;
import com.eldedor.app.model.pin.bean.PinOrderList;
import com.eldedor.app.model.pin.bean.PinOrderListType;

import java.util.ArrayList;
import java.util.List;

public class PinOrderListPresenter extends BasePresenter implements PinOrderListContract.Presenter {

    private final PinOrderListContract.View mView;
    private final PinOrderListType mListType;
    private final PinInterface mPinInterface;

    /**
     * Cleared on every first-page result and appended on every page, so indexes match adapter
     * positions.
     */
    private List<PinOrder> mPinOrderList = new ArrayList<>();
    /**
     * Zero means nothing is loaded yet or a refresh is pending, and it marks the next result as
     * the first page.
     */
    private int mCurrentPage = 0;
    private boolean isFirstVisible = true;

    public PinOrderListPresenter(PinOrderListContract.View view, PinOrderListType listType) {
        mView = view;
        mListType = listType;
        mPinInterface = ModelFactory.getPinService();
    }

    @Override
    protected void start(boolean isRenderView) {
        // The view builds its list only when the base class asks for rendering.
        if (isRenderView) {
            mView.render();
        }
    }

    @Override
    public void onUserVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
        }
        // A fetch starts only while nothing is cached, so returning to a populated page does not
        // reload it. After an empty first result, every later visibility fetches again.
        if (ValidateKit.assertEmpty(mPinOrderList)) {
            mView.showLoadingIndicator();
            fetchPinOrderListData();
        }
    }

    @Override
    public void refreshOrderList() {
        // The page count is reset before the fetch, so the request asks for page 1 and the result
        // replaces the adapter data and the local list.
        mCurrentPage = 0;
        fetchPinOrderListData();
    }

    @Override
    public void fetchPinOrderListData() {
        // Example: after two loaded pages mCurrentPage is 2, so page 3 is requested.
        mPinInterface.getPinOrderList(mCurrentPage + 1, mListType.typeCode,
                new PinInterface.GetPinOrderListCallback() {
                    @Override
                    public void onSuccess(@NonNull PinOrderList pinOrderList) {
                        if (mView.noActive()) return;
                        mView.hideLoadingIndicator();
                        // An empty first page shows the empty view. An empty later page leaves the
                        // page count unchanged and ends load-more.
                        if (Empty.isEmpty(pinOrderList.getPinOrderList())) {
                            if (mCurrentPage == 0) {
                                mPinOrderList.clear();
                                // An empty list with no next page clears the rows without
                                // registering load-more; the empty view follows.
                                mView.showPinOrderList(new ArrayList<>(), false);
                                mView.showNoPinOrder();
                            } else {
                                mView.showMorePinOrderList(new ArrayList<>());
                            }
                            return;
                        }
                        // A page count of zero before the increment means this is the first page,
                        // either initially or after a refresh.
                        boolean isFirstPage = mCurrentPage == 0;
                        mCurrentPage++;
                        if (isFirstPage) {
                            mPinOrderList.clear();
                            // Example: with lastPage 3, after the first page mCurrentPage is 1 and
                            // 1 < 3 enables load-more; with lastPage 1 it stays off.
                            boolean hasNext = mCurrentPage < pinOrderList.getLastPage();
                            mView.showPinOrderList(pinOrderList.getPinOrderList(), hasNext);
                        } else {
                            mView.showMorePinOrderList(pinOrderList.getPinOrderList());
                        }
                        // The cache is updated after the view, and on the first page after it was
                        // cleared, so it ends up holding the same rows the adapter shows.
                        mPinOrderList.addAll(pinOrderList.getPinOrderList());
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        if (mView.noActive()) return;
                        // The page count is not changed on failure, so a retry asks for the same
                        // page.
                        mView.hideLoadingIndicator();
                        mView.showMessage(message);
                    }

                    @Override
                    public void onAuthFailed() {
                        if (mView.noActive()) return;
                        mView.hideLoadingIndicator();
                        mView.gotoLogin();
                    }

                    @Override
                    public void onFinally() {
                        if (mView.noActive()) return;
                        mView.hideLoadingIndicator();
                        // Also ends the pull-to-refresh spinner.
                        mView.fetchOrderListEnded();
                    }
                });
    }

    @Override
    public void clickPinOrder(int position) {
        // The detail route uses the order id of the cached order at this position; the pay route
        // below uses the id carried by the button instead.
        mView.jumpTo("native://PinOrderDetail?order_id=" + mPinOrderList.get(position).getOrderId());
    }

    @Override
    public void clickPayOrder(int position, @NonNull PinOrder.PinOrderButton btn) {
        mView.jumpTo("native://PinOrderConfirm?order_id=" + btn.getOrderId());
    }

    @Override
    public void clickOrderCoupon(int position, @NonNull PinOrder.PinOrderButton btn) {
        // The target comes from the button's own URL after Format.formatOrderPickCodeUrl.
        mView.jumpTo(Format.formatOrderPickCodeUrl(btn.getButtonUrl()));
    }

    @Override
    public void clickCancelOrder(int pos, @NonNull PinOrder.PinOrderButton btn) {
        // The loading indicator stays up until onFinally hides it.
        mView.showLoadingIndicator("正在取消订单");
        mPinInterface.cancelOrder(String.valueOf(btn.getOrderId()), new PinInterface.CancelOrderCallback() {
            @Override
            public void onSuccess() {
                // The cached order is changed in place and its buttons are cleared. If the ware
                // status is not 20, the ware status becomes 1 and the order's text and code are
                // set to cancelled and 80. If it is 20, they change only when the current text
                // lacks the literal substring.
                PinOrder order = mPinOrderList.get(pos);
                order.getPinOrderButtons().clear();
                // 20: 已核销
                if (order.getPinWare().getStatus() != 20) {
                    order.getPinWare().setStatus(1);
                    order.setStatusText("已取消");
                    order.setStatus(80);
                } else if (!order.getStatusText().contains("核销")) {
                    order.setStatusText("已取消");
                    order.setStatus(80);
                }
                if (Empty.isNotEmpty(order.getSubPinWares())) {
                    // Only the last sub-order is marked cancelled and loses its buttons.
                    PinOrder.SubPinOrder subPinOrder = order.getSubPinWares().get(order.getSubPinWares().size() - 1);
                    subPinOrder.setStatusText("已取消");
                    subPinOrder.getPinOrderButtons().clear();
                }
                // Replaces the adapter row at the same position so convert redraws it without
                // buttons.
                mView.updateOrderState(pos, order);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) return;
                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) return;
                mView.gotoLogin();
            }

            @Override
            public void onFinally() {
                if (mView.noActive()) return;
                mView.hideLoadingIndicator();
            }
        });
    }

    @Override
    public void clickSeeDelivery(int position) {
        // Uses the cached order at this position, like clickPinOrder, rather than the button
        // object.
        mView.jumpTo("native://DeliveryInfo?order_id=" + mPinOrderList.get(position).getOrderId());
    }
}
