/*
 * Shows its layout and closes when the toolbar's first left image is tapped.
 */
package com.norvonia.togo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvonia.togo.widget.TogoToolbar;

/**
 * 个人中心的现场直播页 (我的页进入): 标题栏, 返回关闭
 */
public class PersonCenterLiveSiteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a TogoToolbar with id toolbar, since the next line casts that
        // view and sets its listener.
        setContentView(R.layout.activity_person_center_live_site);
        ((TogoToolbar) findViewById(R.id.toolbar)).setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }
}
