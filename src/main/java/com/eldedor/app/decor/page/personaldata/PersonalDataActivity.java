/*
 * Hosts the personal-data screen: it paints the window and status bar white, inflates a blank
 * container layout, then builds the fragment, gives it a presenter that holds a reference back to
 * it, and swaps the fragment in.
 */
package com.eldedor.app.decor.page.personaldata;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.githang.statusbar.StatusBarCompat;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class PersonalDataActivity extends BaseActivity {

    /**
     * Key passed to getIntArgument for the step value handed to the presenter.
     */
    public static String STEP = "step";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWindowBackgroundColor(Color.WHITE);

        setContentView(R.layout.activity_blank);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);

        PersonalDataFragment fragment = new PersonalDataFragment();
        fragment.setPresenter(new PersonalDataPresenter(fragment, getIntArgument(STEP ,1)));
        replaceFragment(fragment);
    }
}
