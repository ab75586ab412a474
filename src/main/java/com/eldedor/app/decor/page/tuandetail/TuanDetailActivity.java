package com.eldedor.app.decor.page.tuandetail;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class TuanDetailActivity extends EldedorActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // After recreation the fragment manager restores the existing fragment, so building
        // another here would add a duplicate; the restored one only gets a new presenter.
        if (savedInstanceState != null) {
            for (Object fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TuanDetailFragment) {
                    TuanDetailFragment restored = (TuanDetailFragment) fragment;
                    restored.setPresenter(new TuanDetailPresenter(restored));
                }
            }
            return;
        }

        TuanDetailFragment tuanDetailFragment = new TuanDetailFragment();
        TuanDetailPresenter presenter = new TuanDetailPresenter(tuanDetailFragment);
        tuanDetailFragment.setPresenter(presenter);
        replaceFragment(tuanDetailFragment);
    }
}
