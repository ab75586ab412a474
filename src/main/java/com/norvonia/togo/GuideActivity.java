/*
 * Shows the guide layout and, when its enter view is tapped, opens MainActivity and then closes
 * itself.
 */
package com.norvonia.togo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norvonia.togo.util.ActivityUtils;

/**
 * 引导页: 点击进入首页
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.togo_activity_guide);
        findViewById(R.id.togo_guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(GuideActivity.this, MainActivity.class);
                // Finishing removes the guide from the back stack, so pressing back on the main
                // page does not return here.
                finish();
            }
        });
    }
}
