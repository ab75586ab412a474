/*
 * Hosts the online quote screen. onCreate creates the fragment, creates its presenter with that
 * fragment as the view and passes the presenter back through setPresenter, then puts the fragment
 * into the content frame of a blank layout. The presenter is attached before replaceFragment, so
 * the fragment already holds it when its views are created.
 */
package com.eldedor.app.decor.page.onlinequote;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class OnlineQuoteActivity extends EldedorActivity {

    private OnlineQuoteFragment mQuoteFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        mQuoteFragment = new OnlineQuoteFragment();
        OnlineQuotePresenter quotePresenter = new OnlineQuotePresenter(mQuoteFragment);
        mQuoteFragment.setPresenter(quotePresenter);
        replaceFragment(mQuoteFragment, R.id.content_frame);
    }

    public interface OnBackPressedCallback {
        boolean onBackPressed();
    }

}
