/*
 * Supplies the live chat layout resource to the base fragment and leaves both the view and data
 * initialization hooks empty.
 */
package com.norvonia.togo.fragment;

import android.os.Bundle;
import android.view.View;

import com.norvonia.togo.R;
import com.norvonia.togo.common.TogoBaseFragment;

public class LiveChatFragment extends TogoBaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_chat;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }
}
