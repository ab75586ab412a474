/*
 * Builds the history-rights screen by hosting one fragment in the blank layout's content frame and
 * wiring that fragment to a new presenter.
 */
package com.eldedor.app.decor.page.historyright;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class HistoryRightActivity extends BaseActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);

        HistoryRightFragment historyRightFragment =(HistoryRightFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // After recreation the fragment manager restores the fragment, so adding another would
        // stack a duplicate; only the presenter is rebuilt in the else branch.
        if (historyRightFragment == null){
            historyRightFragment = new HistoryRightFragment();
            HistoryRightContract.Presenter historyRightPresenter = new HistoryRightPresenter(historyRightFragment);
            historyRightFragment.setPresenter(historyRightPresenter);
            addFragment(historyRightFragment, R.id.content_frame);
        } else {
            historyRightFragment.setPresenter(new HistoryRightPresenter(historyRightFragment));
        }
    }

}
