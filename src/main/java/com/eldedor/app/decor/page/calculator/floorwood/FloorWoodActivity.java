package com.eldedor.app.decor.page.calculator.floorwood;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 地板计算器
 */

public class FloorWoodActivity extends BaseActivity {
    /**
     * Reuses the fragment the FragmentManager restored after recreation, so a second copy is not
     * stacked into content_frame. A newly made and a restored fragment both get a presenter here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        FloorWoodFragment floorWoodFragment = (FloorWoodFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (floorWoodFragment == null) {
            floorWoodFragment = new FloorWoodFragment();

            // The presenter is attached before the fragment is added, so mPresenter is set by the
            // time its lifecycle callbacks run.
            FloorWoodPresenter presenter = new FloorWoodPresenter(floorWoodFragment);
            floorWoodFragment.setPresenter(presenter);
            addFragment(floorWoodFragment, R.id.content_frame);
        } else {
            floorWoodFragment.setPresenter(new FloorWoodPresenter(floorWoodFragment));
        }
    }
}
