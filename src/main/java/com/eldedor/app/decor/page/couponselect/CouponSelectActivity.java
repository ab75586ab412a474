/*
 * Hosts the coupon picker fragment and wires it to a new presenter that starts from a preselected
 * coupon id. On recreation it reuses the restored fragment instead of adding a second copy, but it
 * always builds a fresh presenter. The back key is routed through the presenter so that leaving
 * always returns a result.
 */
package com.eldedor.app.decor.page.couponselect;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class CouponSelectActivity extends BaseActivity {

    public static final String DEFAULT_SELECT_COUPON_ID = "default_select_coupon_id";
    private CouponSelectContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        CouponSelectFragment fragment = null;
        // After recreation the fragment manager already holds the fragment, so it is looked up
        // instead of being created again.
        if (null != savedInstanceState) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof CouponSelectFragment) {
                    fragment = (CouponSelectFragment) f;
                }
            }
        }
        boolean restored = null != fragment;
        if (!restored) {
            fragment = new CouponSelectFragment();
        }

        // The presenter is not kept across recreation, so the restored fragment gets a new one,
        // seeded with the int read under DEFAULT_SELECT_COUPON_ID.
        mPresenter = new CouponSelectPresenter(fragment,getIntArgument(DEFAULT_SELECT_COUPON_ID));

        fragment.setPresenter(mPresenter);

        if (!restored) {
            replaceFragment(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super. The presenter's backClick leads to goBack, which sets the result
        // and finishes the activity.
        mPresenter.backClick();
    }
}
