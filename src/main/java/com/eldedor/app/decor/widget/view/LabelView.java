/*
 * Builds a label-and-value row in code. The label, dark and 15sp, is read once from the layout's
 * android:text and fills the free width. The value, grey and 14sp, hugs its text at the right end
 * and changes only through setSubLabel. The row has 16dp of padding on every side.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A settings row: a label on the left and its current value (the sub label) on the right.
 */
public class LabelView extends LinearLayout {

    private final TextView mLabel;
    private final TextView mSubLabel;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Density times 16, truncated: 24px at density 1.5.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.parseColor("#333333"));
        mLabel.setTextSize(15);
        // The label is the layout's android:text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLabel.setText(a.getText(0));
        // Recycled once its single value has been read; with no attrs, getText returns null and
        // the label starts out empty.
        a.recycle();
        addView(mLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSubLabel = new TextView(context);
        mSubLabel.setTextColor(Color.parseColor("#999999"));
        mSubLabel.setTextSize(14);
        addView(mSubLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSubLabel(CharSequence subLabel) {
        mSubLabel.setText(subLabel);
    }

    public CharSequence getSubLabel() {
        return mSubLabel.getText();
    }
}
