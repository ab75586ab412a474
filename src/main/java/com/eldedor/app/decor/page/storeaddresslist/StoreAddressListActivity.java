/*
 * Hosts the store address list screen on a light gray background: inflates the blank container
 * layout, creates the fragment, gives it a new presenter and places it with replaceFragment.
 */
package com.eldedor.app.decor.page.storeaddresslist;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class StoreAddressListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackgroundColor(ContextCompat.getColor(this, R.color.gray_F5));
        setContentView(R.layout.activity_blank);
        StoreAddressListFragment fragment = new StoreAddressListFragment();
        // Creating the presenter registers it with EventBus, so a sticky address event posted
        // before this screen opened is delivered to it now.
        fragment.setPresenter(new StoreAddressListPresenter(fragment));
        replaceFragment(fragment);
    }

}
