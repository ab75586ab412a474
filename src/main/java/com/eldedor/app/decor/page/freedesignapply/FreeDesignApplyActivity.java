/*
 * Hosts the free design apply screen: reads four string extras with getStringArgument, builds a
 * presenter around a new fragment and places that fragment in the blank layout.
 */
package com.eldedor.app.decor.page.freedesignapply;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class FreeDesignApplyActivity extends BaseActivity {

    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String APPLY = "apply";
    public static final String ITEM = "item";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        FreeDesignApplyFragment freeDesignFragment = new FreeDesignApplyFragment();

        String type = getStringArgument(TYPE);
        String title = getStringArgument(TITLE);
        String apply = getStringArgument(APPLY);
        String item = getStringArgument(ITEM);
        // The presenter gets the fragment as its view and the fragment gets the presenter, so both
        // sides are linked before the fragment is shown.
        freeDesignFragment.setPresenter(new FreeDesignApplyPresenter(freeDesignFragment, type, title, apply, item));
        replaceFragment(freeDesignFragment);
    }
}
