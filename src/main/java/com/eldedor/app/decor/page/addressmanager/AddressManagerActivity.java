/*
 * Hosts the address manager screen: it inflates a blank container, builds the fragment and a
 * presenter bound to it, and places the fragment in the content frame. The int extra under
 * CHOOSE_FOR_ORDER decides whether tapping a row returns that address to the caller.
 */
package com.eldedor.app.decor.page.addressmanager;

import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class AddressManagerActivity extends BaseActivity {

    /**
     * Read as an int through getIntArgument with default 0; any value above zero turns choose mode
     * on, so 1 enables it and 0 or a missing extra disables it.
     */
    public static final String CHOOSE_FOR_ORDER = "choose_for_order";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // On recreation the restored fragment is kept and only gets a new presenter, so this
        // returns before a second fragment is created.
        if(savedInstanceState != null) {
            AddressManagerFragment fragment = (AddressManagerFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new AddressManagerPresenter(fragment, getIntArgument(CHOOSE_FOR_ORDER, 0) > 0));
            return;
        }
        boolean chooseForOrder = getIntArgument(CHOOSE_FOR_ORDER, 0) > 0;
        AddressManagerFragment addressManagerFragment = new AddressManagerFragment();
        AddressManagerPresenter addressManagerPresenter = new AddressManagerPresenter(addressManagerFragment, chooseForOrder);
        addressManagerFragment.setPresenter(addressManagerPresenter);
        // The presenter is attached before the fragment is added, so the fragment's callbacks have
        // a presenter from their first call.
        replaceFragment(addressManagerFragment);
    }

}
