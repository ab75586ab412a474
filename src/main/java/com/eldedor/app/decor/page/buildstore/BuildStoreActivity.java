/*
 * Hosts the build-store list screen. It paints the window white and inflates a blank layout whose
 * content_frame holds a BuildStoreFragment. It then makes sure that fragment has a
 * BuildStorePresenter built around it.
 */
package com.eldedor.app.decor.page.buildstore;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class BuildStoreActivity extends EldedorActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackgroundColor(Color.parseColor("#FFFFFF"));
        setContentView(R.layout.activity_blank);

        // After recreation the fragment manager restores the existing fragment, so only its
        // presenter is built here.
        if (savedInstanceState != null) {
            // The cast expects content_frame to still hold a BuildStoreFragment. If the frame were
            // empty, the lookup would return null and setPresenter would throw.
            BuildStoreFragment fragment = (BuildStoreFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new BuildStorePresenter(fragment));
            return;
        }

        // On a fresh start the presenter is set on the fragment before the fragment is handed to
        // replaceFragment. This way the presenter is in place before the fragment is added.
        BuildStoreFragment fragment = new BuildStoreFragment();
        BuildStorePresenter presenter = new BuildStorePresenter(fragment);
        fragment.setPresenter(presenter);
        replaceFragment(fragment);
    }
}
