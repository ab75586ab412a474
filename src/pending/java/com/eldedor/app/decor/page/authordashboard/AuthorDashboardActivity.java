/*
 * Opens the author dashboard on a white window with a transparent status bar, with the content
 * laid out underneath the status bar. On first creation only, it builds the dashboard fragment,
 * gives it a presenter for the author id read from the "id" argument, and installs it.
 */
package com.eldedor.app.decor.page.authordashboard;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class AuthorDashboardActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackgroundColor(Color.WHITE);
        setContentView(R.layout.activity_blank);

        StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT, true);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status bar icons, exists from API 23;
        // earlier releases get only the full-screen layout flag.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // After recreation the fragment manager restores the existing fragment, so skipping this
        // block avoids adding a second one.
        if (savedInstanceState == null) {
            int authorId = getIntArgument("id");
            AuthorDashboardFragment targetFragment = new AuthorDashboardFragment();
            targetFragment.setPresenter(new AuthorDashboardPresenter(targetFragment, authorId));
            replaceFragment(targetFragment);
        }
    }
}
