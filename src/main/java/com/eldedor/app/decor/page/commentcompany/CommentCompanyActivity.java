/*
 * Hosts the company-review screen: it puts one CommentCompanyFragment into the blank layout's
 * content frame and pairs it with a CommentCompanyPresenter. The presenter is built from the
 * provider id and company name string arguments, each defaulting to "" when absent. Activity
 * results are forwarded to the fragment so its presenter can handle picture results.
 */
package com.eldedor.app.decor.page.commentcompany;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class CommentCompanyActivity
        extends BaseActivity {

    /**
     * Argument keys read through getStringArgument; any code launching this screen must supply its
     * values under these keys.
     */
    public static final String PROVIDER_ID = "provider_id";
    public static final String COMPANY_NAME = "company_name";

    private CommentCompanyFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // After recreation the fragment manager has already restored the fragment, so a new
        // fragment is built only when none is found; a restored one gets a new presenter.
        mFragment = (CommentCompanyFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (mFragment == null) {
            mFragment = new CommentCompanyFragment();
            String providerId = getStringArgument(PROVIDER_ID, "");
            String companyName = getStringArgument(COMPANY_NAME, "");
            CommentCompanyPresenter presenter = new CommentCompanyPresenter(mFragment, providerId, companyName);
            mFragment.setPresenter(presenter);
            addFragment(mFragment, R.id.content_frame);
        } else {
            mFragment.setPresenter(new CommentCompanyPresenter(mFragment, getStringArgument(PROVIDER_ID, ""), getStringArgument(COMPANY_NAME, "")));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mFragment is always assigned in onCreate, so it is non-null here; the fragment then
        // passes the result on to its presenter.
        mFragment.onActivityResult(requestCode, resultCode, data);
    }
}
