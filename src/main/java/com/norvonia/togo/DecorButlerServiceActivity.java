/*
 * Opens a page showing the level and area handed in by startActivity.
 */
package com.norvonia.togo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 装修管家服务页: 显示所选的装修档次与房屋面积
 */
public class DecorButlerServiceActivity extends AppCompatActivity {
    /**
     * Intent extra keys; startActivity writes them and onCreate reads them, so both ends must use
     * these constants.
     */
    public static final String LEVEL = "level";
    public static final String AREA = "area";

    public static void startActivity(Context context, String level, String area) {
        Intent intent = new Intent(context, DecorButlerServiceActivity.class);
        intent.putExtra(LEVEL, level);
        intent.putExtra(AREA, area);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which return views from this layout; a
        // missing extra yields null, which the TextView shows as empty.
        setContentView(R.layout.activity_decor_butler_service);
        ((TextView) findViewById(R.id.ac_butler_service_level)).setText(getIntent().getStringExtra(LEVEL));
        ((TextView) findViewById(R.id.ac_butler_service_area)).setText(getIntent().getStringExtra(AREA));
    }
}
