/*
 * Reads shared state set elsewhere, so the image list and index must already be stored in the
 * LiveSiteImageManger singleton before this activity starts.
 */
package com.norvonia.togo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.norvonia.togo.manager.LiveSiteImageManger;

/**
 * 工地实拍的大图: 显示 LiveSiteImageManger 交来的图片列表中点中的那一张, 点一下关闭
 */
public class LiveSiteImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        LiveSiteImageManger manager = LiveSiteImageManger.getInstance();
        // The index must lie inside the list's range, or get throws before any image loads; Glide
        // loads in the background and ties the request to this activity's lifecycle.
        Glide.with(this).load(manager.getLiveSiteImage().get(manager.getIndex())).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
