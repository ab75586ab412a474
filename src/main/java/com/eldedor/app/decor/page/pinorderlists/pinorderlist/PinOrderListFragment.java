/*
 * Shows the orders of one list in a RecyclerView inside a SwipeRefreshLayout and forwards user
 * actions to the presenter. Adapter clicks are routed by CLICK_ code, and a cancel click first
 * asks for confirmation in a dialog. Pull-to-refresh calls refreshOrderList, and load-more calls
 * fetchPinOrderListData. The presenter drives the screen back through render, which sets up the
 * list, and the show/update methods, which change the adapter data. fetchOrderListEnded stops the
 * refresh spinner, and loading starts when the page becomes visible to the user.
 */
package com.eldedor.app.decor.page.pinorderlists.pinorderlist;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.dialog.CommonTextDialog;
import com.eldedor.app.model.pin.bean.PinOrder;

import java.util.List;

public class PinOrderListFragment extends BaseFragment<PinOrderListContract.Presenter>
        implements PinOrderListContract.View {

    @BindView(R.id.recycle_pin_orders)
    RecyclerView mRecyclePinOrders;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created at field initialization, before any presenter exists. The lambdas read mPresenter
     * only when a click happens.
     */
    private PinOrderListAdapter mOrderListAdapter = new PinOrderListAdapter((pos, act, btn) -> {
        switch (act) {
            case PinOrderListAdapter.CLICK_ORDER:
                mPresenter.clickPinOrder(pos);
                break;
            case PinOrderListAdapter.CLICK_PAY:
                mPresenter.clickPayOrder(pos, btn);
                break;
            case PinOrderListAdapter.CLICK_PICK_CODE:
                mPresenter.clickOrderCoupon(pos, btn);
                break;
            case PinOrderListAdapter.CLICK_CANCEL:
                // Cancel is the one action that does not go straight to the presenter; the
                // dialog's positive button forwards it.
                showCancelOrderDialog(pos, btn);
                break;
            case PinOrderListAdapter.CLICK_DELIVERY:
                mPresenter.clickSeeDelivery(pos);
                break;
        }
    });

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> mPresenter.refreshOrderList();

    /**
     * Confirming calls clickCancelOrder with the same position and button; the negative button is
     * given no action.
     */
    private void showCancelOrderDialog(int pos, @NonNull PinOrder.PinOrderButton btn) {
        new CommonTextDialog.Builder(getActivity())
                .setTitle("温馨提醒")
                .setSubTitle("确定取消订单吗?")
                .setPositiveText("确认", () -> mPresenter.clickCancelOrder(pos, btn))
                .setNegativeText("取消", null)
                .setCancelable(true)
                .show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setNested(true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_order_list, container, false);
        // The binder is kept in mUnbinder, a field of BaseFragment.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The presenter call is posted to this thread's looper, so it runs after the
            // visibility callback returns instead of inside it.
            new Handler().post(() -> mPresenter.onUserVisible());
        }
    }

    @Override
    public void render() {
        // 8dp of spacing between rows, converted to pixels for the divider decoration.
        int space = DimensionKit.dp2px(getActivity(), 8);
        mRecyclePinOrders.setHasFixedSize(true);
        mRecyclePinOrders.addItemDecoration(new DividerVertical(false, true, space));
        mRecyclePinOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclePinOrders.setAdapter(mOrderListAdapter);

        mRefreshLayout.setOnRefreshListener(mRefreshListener);
    }

    @Override
    public void showPinOrderList(List<PinOrder> orderList, boolean hasNextPage) {
        // Load-more is registered only when the presenter reports another page, so a single-page
        // result never triggers further fetches.
        if (hasNextPage) {
            mOrderListAdapter.setPreLoadNumber(1);
            mOrderListAdapter.setEnableLoadMore(true);
            mOrderListAdapter.setOnLoadMoreListener(() -> mPresenter.fetchPinOrderListData(), mRecyclePinOrders);
        }
        // Replaces all rows; an empty list clears the screen before the empty view is set.
        mOrderListAdapter.setNewData(orderList);
    }

    @Override
    public void showMorePinOrderList(List<PinOrder> orderList) {
        mOrderListAdapter.addData(orderList);
        // An empty page ends load-more for good; a non-empty one completes the current load so the
        // next one can trigger.
        if (Empty.isEmpty(orderList)) {
            mOrderListAdapter.loadMoreEnd();
        } else {
            mOrderListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void fetchOrderListEnded() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateOrderState(int pos, PinOrder order) {
        // Replaces one row so convert rebinds it with the changed order.
        mOrderListAdapter.setData(pos, order);
    }

    @Override
    public void showNoPinOrder() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_list_empty, null);
        mOrderListAdapter.setEmptyView(emptyView);
    }

    /**
     * Scrolls the list back to the first row; nothing in this class calls it.
     */
    public void scrollToTop() {
        mRecyclePinOrders.smoothScrollToPosition(0);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "拼装订单列表";
    }

}
