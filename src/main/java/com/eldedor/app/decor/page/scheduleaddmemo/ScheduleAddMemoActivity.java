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
        if (savedInstanceState == null) {
            mFragment = new ScheduleAddMemoFragment();
            ScheduleAddMemoPresenter presenter = new ScheduleAddMemoPresenter(mFragment);
            mFragment.setPresenter(presenter);
            replaceFragment(mFragment, R.id.content_frame);
        } else {
            // On recreation the fragment manager brings the fragment back. After a configuration
            // change it is the retained one, with its presenter, the memo's pictures and the photo
            // Uri a camera still open writes to; after the process was reclaimed (nothing retained)
            // it is made anew from its saved state and needs a presenter.
            mFragment = (ScheduleAddMemoFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (getLastNonConfigurationInstance() == null) {
                mFragment.setPresenter(new ScheduleAddMemoPresenter(mFragment));
            }
        }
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
