/*
 * Builds a settings row in code: a horizontal layout with 16 dp side padding, a title text view
 * that takes the spare width, and a right text view sized to its content. Both texts come from the
 * leftText and rightText attributes, and setRightText replaces the right one later.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.app.decor.R;

/**
 * 设置页的一行: 左边是标题 (leftText 属性), 右边是可变的说明文字
 */
public class HorizontalItemLayout extends LinearLayout {

    private final TextView mTvRight;

    public HorizontalItemLayout(Context context) {
        this(context, null);
    }

    public HorizontalItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);

        TextView tvLeft = new TextView(context);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLeft.setTextColor(Color.parseColor("#1B1D1D"));
        // Width 0 with weight 1 lets the title fill whatever the right text leaves, which pushes
        // that text to the row's end.
        addView(tvLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mTvRight = new TextView(context);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvRight.setTextColor(Color.parseColor("#999999"));
        addView(mTvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalItemLayout);
        // getString returns null for an attribute the layout does not set, so that text stays
        // empty.
        tvLeft.setText(a.getString(R.styleable.HorizontalItemLayout_leftText));
        mTvRight.setText(a.getString(R.styleable.HorizontalItemLayout_rightText));
        a.recycle();
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
    }
}
