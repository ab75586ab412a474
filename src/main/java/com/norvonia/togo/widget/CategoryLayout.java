/*
 * Builds a single horizontal row of equal-width, centred text labels, one per entry of a list of
 * string lists, and reports a tap with the tapped entry and its index. setData stores the list and
 * rebuilds every child view from scratch, and each label shows the first string of its entry. The
 * click handler reads the stored list and the listener field only when a tap happens, so
 * setOnItemClickListener may be called before or after setData.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向等宽排列的分类标签 view
 */
@Deprecated
public class CategoryLayout extends LinearLayout {
    private List<TextView> listText;
    /**
     * Each inner list is one category: its first string becomes the label, and the whole inner
     * list is handed to the listener on tap.
     */
    private List<List<String>> listString;
    private Context context;
    private OnItemClickListener listener;

    public CategoryLayout(Context context) {
        this(context, null);
    }

    public CategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置方向(此处为水平方向)
        this.setOrientation(HORIZONTAL);
        listText = new ArrayList<>();
        listString = new ArrayList<>();
        this.context = context;
    }

    /**
     * 设置 Data Attempt add views
     */
    public void setData(List<List<String>> listString) {
        this.listString = listString;
        attemptLayout();
    }

    private void attemptLayout() {
        // Clearing both the child views and listText first keeps them in step, so a second setData
        // replaces the row instead of appending to it.
        this.removeAllViews();
        listText.clear();
        for (int i = 0; i < listString.size(); i++) {
            TextView textView = new TextView(context);
            // Width 0 with weight 1 gives every label an equal share of the row; for example, four
            // entries get a quarter of the width each.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            // An empty inner list throws here, because get(0) needs at least one string.
            textView.setText(listString.get(i).get(0));

            textView.setTextColor(Color.parseColor("#FF4A4A4A"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            listText.add(textView);
            this.addView(textView);


            // Copied into a final local so the anonymous listener can capture this label's index.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent before the tap is handled.
                    VdsAgent.onClick(this, v);
                    List<String> list = listString.get(position);
                    // Taps that happen while no listener is set are ignored.
                    if (listener != null) {
                        listener.onItemClick(list, position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<String> result, int position);
    }
}
