package com.norvonia.togo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.norvonia.togo.R;

public class DecorateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);
        // Passing true makes the fragment show a back icon, which finishes this activity.
        getSupportFragmentManager().beginTransaction().add(R.id.container, DecorateFragment.newInstance(true)).commit();
    }
}
