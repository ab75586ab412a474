/*
 * Hosts the decor channel screen in a blank layout. On first creation it builds the fragment and
 * presenter and adds the fragment; after recreation the fragment is found again in content_frame.
 */
package com.eldedor.app.decor.page.decorchannel;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class DecorChannelActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        //init data
        DecorChannelFragment fragment = (DecorChannelFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new DecorChannelFragment();
            //create presenter
            DecorChannelPresenter presenter = new DecorChannelPresenter(fragment);
            fragment.setPresenter(presenter);
            addFragment(fragment, R.id.content_frame);
        } else {
            // A recreated fragment is found again but has no presenter here, so a fresh one is
            // attached.
            fragment.setPresenter(new DecorChannelPresenter(fragment));
        }

    }
}
