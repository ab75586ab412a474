/*
 * Hosts the decoration-book sharing page on a white status bar and window background, creating the
 * fragment and its presenter on every creation, linking them and placing the fragment in the blank
 * layout.
 */
package com.eldedor.app.decor.page.decorbookshare;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.githang.statusbar.StatusBarCompat;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class DecorBookShareActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        StatusBarCompat.setStatusBarColor(this, Color.WHITE,true);
        setWindowBackgroundColor(Color.WHITE);
        DecorBookShareFragment fragment = new DecorBookShareFragment();
        DecorBookShareContract.Presenter presenter = new DecorBookSharePresenter(fragment);
        fragment.setPresenter(presenter);

        replaceFragment(fragment);
    }
}
