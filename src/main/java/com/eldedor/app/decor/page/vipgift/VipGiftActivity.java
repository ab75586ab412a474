/*
 * Hosts the gift page by inflating a blank layout with a content frame. It then makes sure a
 * VipGiftFragment sits in that frame and wires it to a new VipGiftPresenter built from the order
 * id in the launch arguments.
 */
package com.eldedor.app.decor.page.vipgift;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class VipGiftActivity extends BaseActivity {

    /**
     * Argument key for the order id; -1 is passed to getIntArgument as the fallback when it is
     * absent.
     */
    public static String ORDER_ID = "orderId";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        VipGiftFragment fragment = (VipGiftFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // A fragment restored into the frame by the fragment manager is kept, but it still gets a
        // new presenter, since one is built on every creation.
        if (fragment == null) {
            fragment = new VipGiftFragment();
            VipGiftPresenter vipGiftPresenter = new VipGiftPresenter(fragment, getIntArgument(ORDER_ID, -1));
            fragment.setPresenter(vipGiftPresenter);
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new VipGiftPresenter(fragment, getIntArgument(ORDER_ID, -1)));
        }
    }
}
