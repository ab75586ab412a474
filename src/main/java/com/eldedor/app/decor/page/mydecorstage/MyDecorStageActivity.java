/*
 * Hosts the decoration-stage screen: sets a gray window background, a blank layout and a white
 * status bar, then creates the fragment, wires its presenter and shows the fragment.
 */
package com.eldedor.app.decor.page.mydecorstage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.githang.statusbar.StatusBarCompat;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class MyDecorStageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackgroundColor(ContextCompat.getColor(this, R.color.gray_F5));
        setContentView(R.layout.activity_blank);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        MyDecorStageFragment fragment = new MyDecorStageFragment();
        // The presenter receives the fragment as its view before the fragment is attached.
        fragment.setPresenter(new MyDecorStagePresenter(fragment));
        replaceFragment(fragment);
    }
}
