/*
 * Hosts the address edit screen in a blank layout. It builds the fragment and its presenter and
 * passes the address id from the launch arguments, where 0 marks a new address.
 */
package com.eldedor.app.decor.page.addressedit;

import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class AddressEditActivity extends BaseActivity {
    /**
     * Argument key for the address id; if it is absent, 0 is used and the screen adds a new
     * address.
     */
    public static final String ADDRESS_ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        AddressEditFragment currentFragment = new AddressEditFragment();
        int addressId = getIntArgument(ADDRESS_ID, 0);
        AddressEditPresenter presenter = new AddressEditPresenter(currentFragment, addressId);
        // The presenter is attached before the fragment is shown, so the fragment can call it from
        // its first lifecycle callbacks.
        currentFragment.setPresenter(presenter);

        replaceFragment(currentFragment);
    }

}
