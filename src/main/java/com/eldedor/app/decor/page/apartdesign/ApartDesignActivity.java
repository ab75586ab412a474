package com.eldedor.app.decor.page.apartdesign;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class ApartDesignActivity extends EldedorActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);

        // On recreation the restored fragment is already attached, so building another one here
        // would add a duplicate; the restored one only gets a new presenter.
        if (savedInstanceState != null) {
            ApartDesignFragment fragment = (ApartDesignFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new ApartDesignPresenter(fragment));
            return;
        }

        ApartDesignFragment fragment = new ApartDesignFragment();
        fragment.setPresenter(new ApartDesignPresenter(fragment));
        replaceFragment(fragment);
    }
}
