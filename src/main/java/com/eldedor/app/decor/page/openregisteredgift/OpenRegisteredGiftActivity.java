/*
 * Hosts the registered-gift page: it builds the fragment and its presenter, links them in both
 * directions, and places the fragment into the blank layout's content frame.
 */
package com.eldedor.app.decor.page.openregisteredgift;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class OpenRegisteredGiftActivity extends EldedorActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);

        OpenRegisteredGiftFragment fragment = new OpenRegisteredGiftFragment();
        fragment.setPresenter(new OpenRegisteredGiftPresenter(fragment));

        replaceFragment(fragment, R.id.content_frame);
    }
}
