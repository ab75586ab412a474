/*
 * Supplies the live synopsis layout resource to the base fragment and leaves both the view and
 * data initialization hooks empty, doing nothing else.
 */
package com.norvonia.togo.fragment;

import android.os.Bundle;
import android.view.View;

import com.norvonia.togo.R;
import com.norvonia.togo.common.TogoBaseFragment;

/**
 * 直播站-直播的简介
 */
public class LiveSynopsisFragment extends TogoBaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_synopsis;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
