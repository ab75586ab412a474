package com.eldedor.app.decor.page.calculator.walltile;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class WallTileActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // After recreation the fragment manager restores the fragment. A new fragment is
        // only created when none is present, which avoids duplicates; a restored fragment
        // gets a new presenter.
        WallTileFragment wallTileFragment = (WallTileFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if(wallTileFragment == null){
            wallTileFragment = new WallTileFragment();
            WallTilePresenter presenter = new WallTilePresenter(wallTileFragment);
            wallTileFragment.setPresenter(presenter);
            addFragment(wallTileFragment,R.id.content_frame);
        } else {
            wallTileFragment.setPresenter(new WallTilePresenter(wallTileFragment));
        }
    }
}
