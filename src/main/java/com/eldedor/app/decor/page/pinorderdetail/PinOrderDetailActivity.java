package com.eldedor.app.decor.page.pinorderdetail;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class PinOrderDetailActivity extends BaseActivity {


    public static final String ORDER_ID = "order_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is built only on a fresh start; the restored one gets a new presenter.
        PinOrderDetailFragment mPinOrderDetailFragment =
                (PinOrderDetailFragment) getSupportFragmentManager().findFragmentById(
                        R.id.content_frame);
        if (mPinOrderDetailFragment == null) {
            mPinOrderDetailFragment = new PinOrderDetailFragment();

            // The order id comes from the launching intent under ORDER_ID.
            int orderId = getIntArgument(ORDER_ID);
            // Create the presenter
            PinOrderDetailPresenter presenter = new PinOrderDetailPresenter(mPinOrderDetailFragment, orderId);
            mPinOrderDetailFragment.setPresenter(presenter);

            addFragment(mPinOrderDetailFragment, R.id.content_frame);
        } else {
            mPinOrderDetailFragment.setPresenter(new PinOrderDetailPresenter(mPinOrderDetailFragment, getIntArgument(ORDER_ID)));
        }
    }
}
