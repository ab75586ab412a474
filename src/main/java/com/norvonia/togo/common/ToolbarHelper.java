/*
 * Sets up an activity's toolbar: writes the title text, makes the toolbar the support action bar,
 * then gives it the navigation icon and click listener; the layout needs views with ids toolbar
 * and title.
 */
package com.norvonia.togo.common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norvonia.togo.R;

public class ToolbarHelper {

    public static void setup(final AppCompatActivity activity,String string,int backImg,final View.OnClickListener onClickListener) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        TextView textView = (TextView) activity.findViewById(R.id.title);
        textView.setText(string);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(backImg);
        toolbar.setNavigationOnClickListener(onClickListener);
    }
}
