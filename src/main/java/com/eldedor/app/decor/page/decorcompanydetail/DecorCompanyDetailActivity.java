/*
 * Shows a company's detail screen by inflating a blank layout and putting a
 * DecorCompanyDetailFragment in content_frame. The fragment gets a presenter built with the
 * company id taken from the launch arguments. If the fragment manager already holds the fragment,
 * that one is reused and only gets a new presenter.
 */
package com.eldedor.app.decor.page.decorcompanydetail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class DecorCompanyDetailActivity extends BaseActivity {

    public static final String COMPANY_ID = "companyId";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        DecorCompanyDetailFragment decorCompanyDetailFragment = (DecorCompanyDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);

        if (decorCompanyDetailFragment == null) {
            decorCompanyDetailFragment = new DecorCompanyDetailFragment();
            // Falls back to -1 when the launch arguments carry no company id.
            int companyId = getIntArgument(COMPANY_ID,-1);
            DecorCompanyDetailPresenter detailPresenter = new DecorCompanyDetailPresenter(decorCompanyDetailFragment,companyId);
            decorCompanyDetailFragment.setPresenter(detailPresenter);

            addFragment(decorCompanyDetailFragment, R.id.content_frame);
        } else {
            // Reusing the existing fragment stops a second copy from being stacked in
            // content_frame.
            decorCompanyDetailFragment.setPresenter(new DecorCompanyDetailPresenter(decorCompanyDetailFragment,getIntArgument(COMPANY_ID,-1)));
        }
    }
}
