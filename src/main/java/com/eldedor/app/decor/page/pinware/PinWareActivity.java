/*
 * Hosts the ware detail screen. On a fresh start it builds the fragment and its presenter, passing
 * the "ware_id" extra (or -1) to the presenter. On recreation it reattaches a new presenter to the
 * restored fragment.
 */
package com.eldedor.app.decor.page.pinware;

import android.graphics.Color;
import android.os.Bundle;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class PinWareActivity extends EldedorActivity {
    private static final String EXTRA_WARE_ID = "ware_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackgroundColor(Color.WHITE);
        setContentView(R.layout.activity_blank);
        if (savedInstanceState == null) {
            PinWareFragment fragment = new PinWareFragment();
            PinWareContract.Presenter presenter = new PinWarePresenter(fragment,
                    getIntArgument(EXTRA_WARE_ID, -1));
            fragment.setPresenter(presenter);
            replaceFragment(fragment, R.id.content_frame);
        } else {
            PinWareFragment fragment = (PinWareFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new PinWarePresenter(fragment, getIntArgument(EXTRA_WARE_ID, -1)));
        }
    }
}
