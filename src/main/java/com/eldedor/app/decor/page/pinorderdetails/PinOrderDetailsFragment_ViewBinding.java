/*
 * Binds the views of the pin-order details layout into fields of PinOrderDetailsFragment and wires
 * one debounced click handler, then undoes all of it in unbind. The constructor looks up every id
 * under the given source view with ButterKnife's required-view helpers, which fail at bind time,
 * naming the quoted field or method, rather than leaving a null field. The target reference is the
 * shared state between the two methods. unbind is meant to follow the constructor exactly once,
 * because the cleared target makes a second call throw.
 */
package com.eldedor.app.decor.page.pinorderdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.image.AspectRatioImageView;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class PinOrderDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the same fragment's fields; unbind sets it to null, and that is how
     * a repeated unbind is detected.
     */
    private PinOrderDetailsFragment target;

    /**
     * Held only by this binding, not by the fragment, because its click listener has to be
     * detached again in unbind.
     */
    private View mLayoutPinWare;

    /**
     * Must run on the UI thread; source is the root view that each id is searched under, so every
     * id below has to exist in that hierarchy.
     */
    @UiThread
    public PinOrderDetailsFragment_ViewBinding(final PinOrderDetailsFragment target, View source) {
        this.target = target;

        // This id comes from com.norvonia.togo.R, while the others use com.eldedor.app.decor.R, so the
        // inflated layout must carry ids from both.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
        target.mImgOrderMainStatus = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.img_order_main_status, "field 'mImgOrderMainStatus'", ImageView.class);
        target.mTvOrderMainStatus = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_order_main_status, "field 'mTvOrderMainStatus'", TextView.class);
        target.mTvOrderMainStatusDescription = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_order_main_status_description, "field 'mTvOrderMainStatusDescription'", TextView.class);
        target.mTvExpressName = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_express_name, "field 'mTvExpressName'", TextView.class);
        target.mTvExpressTel = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_express_tel, "field 'mTvExpressTel'", TextView.class);
        target.mTvExpressAddress = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_express_address, "field 'mTvExpressAddress'", TextView.class);
        target.mImgPinWare = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.img_pin_ware, "field 'mImgPinWare'", AspectRatioImageView.class);
        target.mTvWareTitle = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_ware_title, "field 'mTvWareTitle'", TextView.class);
        target.mTvWareProperty = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_ware_property, "field 'mTvWareProperty'", TextView.class);
        target.mTvWarePrice = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_ware_price, "field 'mTvWarePrice'", TextView.class);
        target.mTvWarePayPrice = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_ware_pay_price, "field 'mTvWarePayPrice'", TextView.class);
        target.mImgOrderStatus = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.img_order_status, "field 'mImgOrderStatus'", ImageView.class);
        target.mTvSeeStoreAddress = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_see_store_address, "field 'mTvSeeStoreAddress'", TextView.class);
        target.mRecycleOrderInfo = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.recycle_order_info, "field 'mRecycleOrderInfo'", RecyclerView.class);
        target.mRecycleSubOrders = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.recycle_sub_orders, "field 'mRecycleSubOrders'", RecyclerView.class);
        // Looked up without a type, so these fields take a plain View and need no cast check.
        target.mContainerPinOrderDetails = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.container_pin_order_details, "field 'mContainerPinOrderDetails'");
        target.mContainerOrderButtons = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.container_order_buttons, "field 'mContainerOrderButtons'", LinearLayout.class);
        target.mLayoutOrderRefund = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.layout_order_refund, "field 'mLayoutOrderRefund'");
        target.mTvRefundTime = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_refund_time, "field 'mTvRefundTime'", TextView.class);
        target.mTvRefundMoney = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_refund_money, "field 'mTvRefundMoney'", TextView.class);
        target.mLayoutBottomBar = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.layout_bottom_bar, "field 'mLayoutBottomBar'");
        // The id is flow_activity_tags but the field is typed LinearLayout, so whatever view
        // carries that id must be a LinearLayout or a subclass, or binding fails.
        target.mActivityTagsContainer = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.flow_activity_tags, "field 'mActivityTagsContainer'", LinearLayout.class);
        // The description begins with "method" because this view is bound only to route clicks,
        // and no fragment field receives it.
        mLayoutPinWare = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.layout_pin_ware, "method 'onLayoutPinWareClicked'");
        // ButterKnife's debouncing listener suppresses a quick repeat click, so
        // onLayoutPinWareClicked is not fired twice by a double tap.
        mLayoutPinWare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls through the final constructor parameter, not this.target, so the call does
                // not depend on the binding's field; the listener is removed in unbind.
                target.onLayoutPinWareClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the fields can still be cleared after this.target is nulled.
        PinOrderDetailsFragment target = this.target;
        // A second unbind, or one after clearing, throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mImgOrderMainStatus = null;
        target.mTvOrderMainStatus = null;
        target.mTvOrderMainStatusDescription = null;
        target.mTvExpressName = null;
        target.mTvExpressTel = null;
        target.mTvExpressAddress = null;
        target.mImgPinWare = null;
        target.mTvWareTitle = null;
        target.mTvWareProperty = null;
        target.mTvWarePrice = null;
        target.mTvWarePayPrice = null;
        target.mImgOrderStatus = null;
        target.mTvSeeStoreAddress = null;
        target.mRecycleOrderInfo = null;
        target.mRecycleSubOrders = null;
        target.mContainerPinOrderDetails = null;
        target.mContainerOrderButtons = null;
        target.mLayoutOrderRefund = null;
        target.mTvRefundTime = null;
        target.mTvRefundMoney = null;
        target.mLayoutBottomBar = null;
        target.mActivityTagsContainer = null;

        // Detaching the listener before dropping the reference stops the view from keeping the
        // fragment reachable through the anonymous listener.
        mLayoutPinWare.setOnClickListener(null);
        mLayoutPinWare = null;
    }
}
