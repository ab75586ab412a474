/*
 * Hosts the pin order details screen: it reads the ORDER_ID string argument, builds the details
 * fragment, attaches a presenter made from that fragment and id, then places the fragment in a
 * blank container layout.
 */
package com.eldedor.app.decor.page.pinorderdetails;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

@SuppressWarnings("unused")
public class PinOrderDetailsActivity extends EldedorActivity {

    /**
     * Argument key callers use to pass the order id.
     */
    public static final String ORDER_ID = "order_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackgroundColor(getResources().getColor(R.color.gray_F5));
        setContentView(R.layout.activity_blank);

        PinOrderDetailsFragment fragment = new PinOrderDetailsFragment();
        String orderId = getStringArgument(ORDER_ID);
        // The presenter takes the fragment as its view; it is set before replaceFragment so the
        // fragment has it before being attached.
        fragment.setPresenter(new PinOrderDetailsPresenter(fragment, orderId));
        replaceFragment(fragment);
    }
}
