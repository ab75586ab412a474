/*
 * Hosts the map screen. It initializes map support through DecorApplication, reads the coordinates
 * and place name from its arguments, and wires a MapFragment to a MapPresenter that uses the
 * fragment as its view.
 */
package com.eldedor.app.decor.page.map;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * Map page showing a location
 *
 */

public class MapActivity extends BaseActivity {

    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_NAME = "name";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);
        DecorApplication.INSTANCE.tryInitMap();
        // Coordinates are read as floats and widened to double, with 0 as the default. A missing
        // extra therefore places the marker at converted (0, 0) rather than failing.
        double latitude = getFloatArgument(EXTRA_LATITUDE, 0f);
        double longitude = getFloatArgument(EXTRA_LONGITUDE, 0f);
        String locationName = getStringArgument(EXTRA_NAME, "");
        MapFragment fragment = new MapFragment();
        fragment.setPresenter(new MapPresenter(fragment, latitude, longitude,locationName));
        replaceFragment(fragment, R.id.content_frame);
    }
}
