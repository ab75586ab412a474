/*
 * Hosts the bargain detail page. It inflates a blank container, builds the fragment and its
 * presenter with the ware id read from the launch arguments, and links the two. Only then does it
 * install the fragment.
 */
package com.eldedor.app.decor.page.bargain;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class BargainActivity extends EldedorActivity {

    private static final String EXTRA_WARE_ID = "ware_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        BargainFragment fragment = new BargainFragment();
        BargainPresenter presenter = new BargainPresenter(fragment, getIntArgument(EXTRA_WARE_ID));
        fragment.setPresenter(presenter);
        replaceFragment(fragment);
    }
}
