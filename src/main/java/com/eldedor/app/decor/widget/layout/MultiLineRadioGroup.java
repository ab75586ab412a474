/*
 * Lays out radio buttons in wrapping lines. onMeasure and onLayout make the same walk over the
 * visible children and start a new line when the next button would pass the usable width.
 * onMeasure adds up the line heights and keeps the widest line to size the group. onLayout places
 * each button at a running x and y.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A radio group whose buttons flow from left to right and wrap onto new lines, with the spacing
 * set by {@link #setItemSpacing} between buttons and between lines.
 */
public class MultiLineRadioGroup extends RadioGroup {

    private int horizontalSpacing;
    private int verticalSpacing;

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Spacing in px between two buttons of a line and between two lines. */
    public void setItemSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // maxWidth is the room inside the padding. With an UNSPECIFIED width there is no limit, so
        // all buttons stay on one line.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A line wraps only when it already holds a button, so a button wider than maxWidth
            // sits alone on its line. Example: maxWidth 300, spacing 10, buttons 120, 120 and 80:
            // 120+10+120=250 fits, then 250+10+80=340>300, so the third button starts line two.
            if (lineWidth > 0 && !unbounded && lineWidth + horizontalSpacing + w > maxWidth) {
                height += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line's height is added after the loop, because only wraps add heights inside
        // it. With no visible children the height is 0.
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the same wrap test as onMeasure, but against the right edge inside the
            // padding of the final bounds. x already includes the spacing after the previous
            // button.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
