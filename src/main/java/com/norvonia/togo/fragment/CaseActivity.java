/*
 * Shows the activity_case layout and adds CaseFragment.newInstance(true) to its container only on
 * a first launch; on recreation the fragment manager restores the existing fragment, so it is
 * never added twice.
 */
package com.norvonia.togo.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norvonia.togo.R;

public class CaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, com.norvonia.togo.fragment.CaseFragment.newInstance(true)).commit();
        }
    }
}
