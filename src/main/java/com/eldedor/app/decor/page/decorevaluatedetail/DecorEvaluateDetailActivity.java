/*
 * Hosts the evaluation detail screen. On creation it builds the fragment and a presenter wired to
 * it from three integer arguments, then forwards activity results to that fragment.
 */
package com.eldedor.app.decor.page.decorevaluatedetail;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class DecorEvaluateDetailActivity extends BaseActivity {

    /**
     * Keys read in onCreate; getIntArgument is given 1 for IS_FROM, 0 for POSITION and 1 for STATE
     * as fallback values.
     */
    public static final String IS_FROM = "is_from";
    public static final String POSITION = "position";
    public static final String STATE = "state";

    private DecorEvaluateDetailFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        mFragment = new DecorEvaluateDetailFragment();
        int isFrom = getIntArgument(IS_FROM, 1);
        int position = getIntArgument(POSITION, 0);
        int state = getIntArgument(STATE,1);
        // The presenter gets the fragment as its view, and setPresenter runs before
        // replaceFragment so the fragment already holds it when placed into content_frame.
        DecorEvaluateDetailPresenter presenter = new DecorEvaluateDetailPresenter(mFragment,isFrom,position,state);
        mFragment.setPresenter(presenter);
        replaceFragment(mFragment, R.id.content_frame);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mFragment is assigned in onCreate, so a result arriving later finds a fragment to pass
        // it on to.
        mFragment.onActivityResult(requestCode, resultCode, data);
    }
}
