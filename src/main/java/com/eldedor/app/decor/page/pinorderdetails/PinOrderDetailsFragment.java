/*
 * Shows one pin order from a PinOrderDetailsBean plus a list of SubOrderModel that the presenter
 * passes to showOrderDetails, and sends every tap back to mPresenter. onCreateView inflates and
 * binds the views; render uses them to wire the toolbar, both lists and the store address link, so
 * render needs onCreateView to have run. The first SubOrderModel supplies the money rows of
 * OrderInfoAdapter and the rest supply SubOrderAdapter. SubOrderAdapter shifts row positions by
 * one when it reports them, so they match the presenter's list. The order buttons are rebuilt as
 * inflated TextViews on each call.
 */
package com.eldedor.app.decor.page.pinorderdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.pinorderdetails.uimodel.SubOrderModel;
import com.eldedor.app.decor.widget.dialog.CommonTextDialog;
import com.eldedor.app.decor.widget.image.AspectRatioImageView;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.pin.bean.PinOrderDetailsBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The order detail page: the order's state, delivery address and ware, its money lines, its
 * sub-orders and the buttons the server offers. Views are bound by PinOrderDetailsFragment_ViewBinding.
 */
public class PinOrderDetailsFragment extends BaseFragment<PinOrderDetailsContract.Presenter> implements PinOrderDetailsContract.View {

    /**
     * Package-private rather than private, so the binder class in this package can assign them;
     * they hold null until onCreateView binds the layout.
     */
    TogoToolbar mToolbar;
    ImageView mImgOrderMainStatus;
    TextView mTvOrderMainStatus;
    TextView mTvOrderMainStatusDescription;
    TextView mTvExpressName;
    TextView mTvExpressTel;
    TextView mTvExpressAddress;
    AspectRatioImageView mImgPinWare;
    TextView mTvWareTitle;
    TextView mTvWareProperty;
    TextView mTvWarePrice;
    TextView mTvWarePayPrice;
    ImageView mImgOrderStatus;
    TextView mTvSeeStoreAddress;
    RecyclerView mRecycleOrderInfo;
    RecyclerView mRecycleSubOrders;
    View mContainerPinOrderDetails;
    LinearLayout mContainerOrderButtons;
    View mLayoutOrderRefund;
    TextView mTvRefundTime;
    TextView mTvRefundMoney;
    View mLayoutBottomBar;
    LinearLayout mActivityTagsContainer;

    /**
     * Created with the fragment and reused across showOrderDetails calls: render attaches each to
     * its list once, and setNewData swaps their rows.
     */
    private final OrderInfoAdapter mOrderInfoAdapter = new OrderInfoAdapter();
    private final SubOrderAdapter mSubOrderAdapter = new SubOrderAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_pin_order_details, container, false);
        // The returned Unbinder is kept in mUnbinder; its unbind() nulls the fields this call
        // filled.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void render() {
        mToolbar.setOnLeftImg1Listener(this::goBack);
        mRecycleOrderInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both lists have nested scrolling turned off, so they do not take part in nested
        // scrolling with a parent.
        mRecycleOrderInfo.setNestedScrollingEnabled(false);
        // bindToRecyclerView sets this adapter on the list, so later setNewData calls redraw it.
        mOrderInfoAdapter.bindToRecyclerView(mRecycleOrderInfo);
        mRecycleSubOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleSubOrders.setNestedScrollingEnabled(false);
        mSubOrderAdapter.bindToRecyclerView(mRecycleSubOrders);
        mTvSeeStoreAddress.setOnClickListener(v -> mPresenter.clickSeeStoreAddress());
    }

    @Override
    public void showOrderDetails(@NonNull PinOrderDetailsBean bean, List<SubOrderModel> subOrderModelList) {
        mContainerPinOrderDetails.setVisibility(View.VISIBLE);
        mTvOrderMainStatus.setText(bean.getStatusText());
        mTvOrderMainStatusDescription.setText(bean.getStatusDescription());
        mTvExpressName.setText(bean.getExpressName());
        mTvExpressTel.setText(bean.getExpressMobile());
        mTvExpressAddress.setText(bean.getExpressAddress());

        PinOrderDetailsBean.WareBean ware = bean.getWare();
        // Without a ware, the image and ware texts keep whatever an earlier call showed; only the
        // paid amount below is set.
        if (ware != null) {
            Glide.with(mImgPinWare).load(ware.getImageUrl()).into(mImgPinWare);
            mTvWareTitle.setText(ware.getTitle());
            mTvWareProperty.setText(ware.getNature());
            // A unit is appended only when present: price 99 with unit /m² gives ¥99/m², and an
            // empty unit gives just ¥99.
            mTvWarePrice.setText(String.format("¥%s%s", ware.getPrice(), Empty.isEmpty(ware.getUnit()) ? "" : ware.getUnit()));
        }
        mTvWarePayPrice.setText(String.format("实付¥%s", bean.getMoney()));
        // The link shows only when the bean has a store address; its click goes to the presenter
        // through the listener set in render.
        mTvSeeStoreAddress.setVisibility(Empty.isNotEmpty(bean.getStoreAddress()) ? View.VISIBLE : View.GONE);

        // Refund lines show only for a refunded order.
        if (Empty.isNotEmpty(bean.getRefundTime())) {
            // Refund time alone decides whether the block shows; the refund fee is printed as
            // given, after the ¥ sign.
            mLayoutOrderRefund.setVisibility(View.VISIBLE);
            mTvRefundTime.setText(bean.getRefundTime());
            mTvRefundMoney.setText(String.format("退款金额 ¥%s", bean.getRefundFee()));
        } else {
            // Hidden in the else branch, so a later call without a refund time hides a block that
            // an earlier call showed.
            mLayoutOrderRefund.setVisibility(View.GONE);
        }

        // The main order's money lines; the sub-orders (position 1 on) get rows of their own.
        List<PinOrderDetailsBean.ListBean> infoRows = new ArrayList<>();
        // Both lists start empty, so a null or empty subOrderModelList clears both adapters.
        List<SubOrderModel> subOrders = new ArrayList<>();
        if (Empty.isNotEmpty(subOrderModelList)) {
            // If the first model's item pairs are null it adds no money rows, but the later models
            // still become sub-order rows.
            if (subOrderModelList.get(0).getOrderItemPairs() != null) {
                infoRows.addAll(subOrderModelList.get(0).getOrderItemPairs());
            }
            // subList(1, size) is safe because the list has at least one element here, and with
            // exactly one model it is empty. Three models give money rows from model 0 and
            // sub-order rows for models 1 and 2. addAll copies into a new list, so the adapter
            // does not hold a view of the presenter's list.
            subOrders.addAll(subOrderModelList.subList(1, subOrderModelList.size()));
        }
        mOrderInfoAdapter.setNewData(infoRows);
        mSubOrderAdapter.setNewData(subOrders);

        // Old buttons are removed first, so repeated calls do not stack copies.
        mContainerOrderButtons.removeAllViews();
        if (Empty.isNotEmpty(bean.getButtonList())) {
            mLayoutBottomBar.setVisibility(View.VISIBLE);
            for (PinOrderDetailsBean.ButtonListBean button : bean.getButtonList()) {
                // Inflated with the container as parent but not attached, so the container
                // supplies the layout params; addView then appends the buttons in list order.
                TextView buttonView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.pin_order_button_add, mContainerOrderButtons, false);
                buttonView.setText(button.getTitle());
                // The lambda captures this loop's button, so each view reports its own
                // ButtonListBean.
                buttonView.setOnClickListener(v -> mPresenter.clickOrderButton(button));
                mContainerOrderButtons.addView(buttonView);
            }
        } else {
            // With no buttons the whole bottom bar is hidden, not just the empty container.
            mLayoutBottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderCancelAlert(PinOrderDetailsBean.ButtonListBean button) {
        // Only the positive action reaches the presenter, and it passes the same button on; the
        // negative action passes no callback.
        new CommonTextDialog.Builder(getActivity())
                .setTitle("温馨提醒")
                .setSubTitle("确定取消订单吗?")
                .setPositiveText("确认", () -> mPresenter.confirmCancelOrder(button))
                .setNegativeText("取消", null)
                .setCancelable(true)
                .show();
    }

    /**
     * Package-private and given no listener in this class, so code in this package can call it as
     * the ware layout's click handler.
     */
    void onLayoutPinWareClicked() {
        mPresenter.clickPinWare();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "拼团订单详情";
    }

    /**
     * Static because it needs nothing from the fragment; each row shows a title and ¥ followed by
     * Format.floatToString's text for the money.
     */
    private static class OrderInfoAdapter extends BaseQuickAdapter<PinOrderDetailsBean.ListBean, BaseViewHolder> {

        OrderInfoAdapter() {
            super(R.layout.layout_pin_order_detail_row, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, PinOrderDetailsBean.ListBean item) {
            helper.setText(R.id.tv_row_title, item.getTitle())
                    .setText(R.id.tv_row_subtitle, String.format("¥%s", Format.floatToString(item.getMoney())));
        }
    }

    /** A sub-order row: its money and state; a tap on a row with buttons asks to cancel it. */
    private class SubOrderAdapter extends BaseQuickAdapter<SubOrderModel, BaseViewHolder> {

        /**
         * An inner class, not static, because its rows call the fragment's mPresenter.
         */
        SubOrderAdapter() {
            super(R.layout.view_sub_order, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, SubOrderModel item) {
            helper.setText(R.id.tv_sub_order_title, item.getPrimaryTitle())
                    .setText(R.id.tv_sub_order_pay_price, String.format("实付¥%s", Format.floatToString(item.getMoney())))
                    .setText(R.id.tv_sub_order_status, item.getStatusText());
            // The position is read when the row is tapped, not when it is bound, so it stays right
            // after rows move. Adapter position 0 is sent as presenter position 1, because model 0
            // is the main order.
            if (Empty.isNotEmpty(item.getOrderButtons())) {
                // The sub-order list starts at the presenter's position 1.
                helper.itemView.setOnClickListener(v -> mPresenter.clickSubOrderButton(helper.getAdapterPosition() + 1));
            } else {
                // Cleared because view holders are recycled: without this, a row with no buttons
                // would keep a previous row's listener.
                helper.itemView.setOnClickListener(null);
            }
        }
    }
}
