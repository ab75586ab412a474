/*
 * Lets a ViewPager wrap its content in height. Under an EXACTLY height spec ViewPager measures as
 * usual. Otherwise each attached child is measured at the pager's width with unlimited height, the
 * tallest result becomes an EXACTLY spec for ViewPager, and with no children attached the height
 * comes out as zero.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, when its height is not fixed, takes the height of its tallest page.
 */
public class AutoSizeViewPager extends ViewPager {

    public AutoSizeViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoSizeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED lets each child report its full natural height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
