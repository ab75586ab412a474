/*
 * Hosts a DecorateFragment with the back icon enabled in R.id.container.
 */
package com.norvonia.togo.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norvonia.togo.R;

public class DecorateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);
        // After recreation the fragment manager restores the fragment, so it is added only on
        // first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, DecorateFragment.newInstance(true)).commit();
        }
    }
}
