/*
 * Builds the recommendation detail screen. It reads the url, id and time extras, makes a presenter
 * from them for a new fragment, and puts that fragment into the content frame of a blank layout.
 */
package com.eldedor.app.decor.page.meiturecommenddetail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class MeiTuRecommendDetailActivity extends BaseActivity {

    public static final String TIME = "time";
    public static final String ID = "id";
    public static final String URL = "url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        MeiTuRecommendDetailFragment fragment = new MeiTuRecommendDetailFragment();
        // The url and time are read as strings and the id as an int. They are passed to the
        // presenter in that order.
        fragment.setPresenter(new MeiTuRecommendDetailPresenter(fragment,
                getStringArgument(URL), getIntArgument(ID), getStringArgument(TIME)));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }
}
