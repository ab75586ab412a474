/*
 * Opens the delivery info screen. It reads the order id from the launch arguments, builds the
 * fragment and the presenter, links each to the other, and places the fragment into the blank
 * layout.
 */
package com.eldedor.app.decor.page.expressinfo;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

/**
 * 物流信息页
 */
public class DeliveryInfoActivity extends EldedorActivity {
    private static final String EXTRA_ORDER_ID = "order_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        int orderId = getIntArgument(EXTRA_ORDER_ID);

        DeliveryInfoFragment deliveryInfoFragment = new DeliveryInfoFragment();
        DeliveryInfoPresenter deliveryInfoPresenter = new DeliveryInfoPresenter(deliveryInfoFragment, orderId);
        // The presenter already holds the fragment as its view, and this hands the fragment its
        // presenter back.
        deliveryInfoFragment.setPresenter(deliveryInfoPresenter);

        replaceFragment(deliveryInfoFragment);
    }
}
