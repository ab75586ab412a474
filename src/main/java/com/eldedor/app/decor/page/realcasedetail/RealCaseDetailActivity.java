/*
 * Hosts the real-case detail screen. It reads the case id, title and origin from its launch
 * arguments, then builds a presenter bound to a new fragment and links the two before adding the
 * fragment to the content frame. Activity results that carry data are passed to the presenter as
 * an image URL.
 */
package com.eldedor.app.decor.page.realcasedetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class RealCaseDetailActivity extends BaseActivity {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_REAL_CASE_ID = "real_case_id";
    public static final String EXTRA_REAL_CASE_TITLE = "real_case_title";

    RealCaseDetailContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        setWindowBackgroundColor(Color.parseColor("#FFFFFF"));

        RealCaseDetailFragment caseDetailFragment = new RealCaseDetailFragment();

        String caseId = getStringArgument(EXTRA_REAL_CASE_ID, "");
        String caseTitle = getStringArgument(EXTRA_REAL_CASE_TITLE, "实景作品");
        String from = getStringArgument(EXTRA_FROM, "");

        // Only the value "provider" sets this to true, which makes the presenter leave out the
        // provider and recommendation items; any other or missing value keeps them.
        boolean isShowProvider = "provider".equals(from);

        mPresenter = new RealCaseDetailPresenter(caseDetailFragment, caseId, caseTitle, isShowProvider);
        caseDetailFragment.setPresenter(mPresenter);

        addFragment(caseDetailFragment, R.id.content_frame);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-null result intent is passed on, though its "img" extra may still be null.
        if (data != null) {
            String imgUrl = data.getStringExtra("img");

            mPresenter.changeScrollPosition(imgUrl);
        }
    }
}
