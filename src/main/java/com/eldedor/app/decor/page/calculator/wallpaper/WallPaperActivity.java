/*
 * Shows the wallpaper calculator by placing WallPaperFragment in the blank layout's content_frame
 * and attaching a WallPaperPresenter to it.
 */
package com.eldedor.app.decor.page.calculator.wallpaper;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class WallPaperActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // A fragment that the manager restored on recreation is reused rather than added a second
        // time. It is a new instance without the old presenter, so each branch gives it a new
        // WallPaperPresenter.
        WallPaperFragment fragment = (WallPaperFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new WallPaperFragment();
            fragment.setPresenter(new WallPaperPresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new WallPaperPresenter(fragment));
        }
    }
}
