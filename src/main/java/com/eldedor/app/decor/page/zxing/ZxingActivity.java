/*
 * Hosts the QR code screen by inflating a blank layout with one container and making sure a
 * fragment, paired with its presenter, sits in that container.
 */
package com.eldedor.app.decor.page.zxing;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class ZxingActivity extends BaseActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        ZxingFragment zxingFragment =(ZxingFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Null means no fragment was restored from saved state. On recreation the fragment manager
        // brings the fragment back, so only a fresh presenter is attached and no second copy is
        // added.
        if (null == zxingFragment){
            zxingFragment =new ZxingFragment();
            ZxingPresenter zxingPresenter = new ZxingPresenter(zxingFragment);
            zxingFragment.setPresenter(zxingPresenter);
            addFragment(zxingFragment,R.id.content_frame);
        } else {
            zxingFragment.setPresenter(new ZxingPresenter(zxingFragment));
        }


    }
}
