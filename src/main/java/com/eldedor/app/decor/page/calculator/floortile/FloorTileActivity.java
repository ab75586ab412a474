package com.eldedor.app.decor.page.calculator.floortile;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 瓷砖计算器
 */

public class FloorTileActivity extends BaseActivity {
    /**
     * Reuses the fragment the FragmentManager restored after recreation, so a second copy is not
     * stacked into content_frame. Both a newly made and a restored fragment get a presenter here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        FloorTileFragment floorTileFragment = (FloorTileFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (floorTileFragment == null) {
            floorTileFragment = new FloorTileFragment();

            // The presenter is attached before the fragment is added, so mPresenter is set by the
            // time its lifecycle callbacks run.
            FloorTilePresenter presenter = new FloorTilePresenter(floorTileFragment);
            floorTileFragment.setPresenter(presenter);
            addFragment(floorTileFragment, R.id.content_frame);
        } else {
            floorTileFragment.setPresenter(new FloorTilePresenter(floorTileFragment));
        }
    }
}
