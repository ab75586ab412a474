package com.eldedor.app.decor.page.terminal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class TerminalActivity extends BaseActivity {

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // Skipped on recreation, when the fragment manager restores the earlier fragment itself;
        // the restored fragment then only needs a new presenter.
        if (savedInstanceState == null) {
            TerminalFragment fragment = new TerminalFragment();
            // Fragment and presenter refer to each other. The presenter is set before the fragment
            // is added.
            fragment.setPresenter(new TerminalPresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else if (getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof TerminalFragment) {
            TerminalFragment fragment =
                    (TerminalFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new TerminalPresenter(fragment));
        }
    }
}
