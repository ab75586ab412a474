package com.eldedor.app.decor.page.scheduleaddmemo;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class ScheduleAddMemoActivity extends EldedorActivity {
    private ScheduleAddMemoFragment mFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // Kept in a field so onActivityResult can reach the same fragment instance.
        mFragment = new ScheduleAddMemoFragment();
        ScheduleAddMemoPresenter presenter = new ScheduleAddMemoPresenter(mFragment);
        mFragment.setPresenter(presenter);
        replaceFragment(mFragment, R.id.content_frame);
    }


    /**
     * Hands every result to the fragment, whatever the request code, then lets the default
     * dispatch run as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
