/*
 * Opens the installment result screen for one order. The order id comes from the launch arguments;
 * without one, the page shows a generic error toast and closes. With an id, it hosts an
 * InstallmentResultFragment in content_frame and links it both ways with an
 * InstallmentResultPresenter built for that order, so the presenter drives the fragment as its
 * view.
 */
package com.eldedor.app.decor.page.installmentresult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class InstallmentResultActivity extends BaseActivity {
    public static final String EXTRA_ORDER_ID = "order_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // -1 is the default when the argument is absent and also serves as the missing marker, so
        // an order id of -1 is treated as an error.
        int orderId = getIntArgument(EXTRA_ORDER_ID, -1);
        if (orderId == -1) {
            Toast toast = Toast.makeText(this, "出现了未知的问题，请重试", Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
            finish();
            return;
        }

        // After recreation the fragment is already attached to content_frame. A new fragment is
        // built only when none is found there; a presenter is always attached.
        InstallmentResultFragment fragment = (InstallmentResultFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new InstallmentResultFragment();
            InstallmentResultPresenter presenter = new InstallmentResultPresenter(fragment, orderId);
            fragment.setPresenter(presenter);
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new InstallmentResultPresenter(fragment, orderId));
        }
    }
}
