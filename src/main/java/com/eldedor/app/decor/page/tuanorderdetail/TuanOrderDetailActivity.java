package com.eldedor.app.decor.page.tuanorderdetail;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 兔狗节订单详情
 */
public class TuanOrderDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the order id that is handed to the presenter.
     */
    public static final String ORDER_ID = "order_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // Restored state means the fragment manager has already re-added the fragment; building
        // another would stack a second one, so the restored one only gets a new presenter.
        if (savedInstanceState != null) {
            TuanOrderDetailFragment fragment = (TuanOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new TuanOrderDetailPresenter(fragment, getStringArgument(ORDER_ID)));
            return;
        }

        String orderId = getStringArgument(ORDER_ID);
        TuanOrderDetailFragment fragment = new TuanOrderDetailFragment();
        TuanOrderDetailPresenter presenter = new TuanOrderDetailPresenter(fragment, orderId);
        fragment.setPresenter(presenter);
        replaceFragment(fragment);
    }
}
