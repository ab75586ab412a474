/*
 * Animates an icon label and a count label inside a collapsing app bar as it scrolls.
 * onFinishInflate finds the views by tag, and the offset listener registered in init captures
 * their starting sizes, positions and text size once they have been measured. On each offset
 * change it turns the scroll into a fraction from 0 to 1 and drives text size, translation and
 * text color from it. The captured fields are written once and then read by scaleChild,
 * translateChild and changeBackGroup, so those methods rely on the capture having run first.
 */
package com.eldedor.app.decor.widget.layout;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.eldedor.app.decor.R;

public class IconAppbarViewLayout extends AppBarLayout {

    private TextView mIcon;
    private TextView mNumCount;
    private CollapsingToolbarLayout mCollapseLayout;
    private Toolbar mToolbar;

    private int mInitX;
    private int mInitY;
    private int mInitRadius;
    private int mNumWidth;
    private float textSize;
    private float tagTextSize;
    private int mNumInitX;
    private int mActionBarSize;
    private float translateTextSize;
    private int allowTranslateY;
    private float mimHeigth;
    private float mMaxScaleSize;
    private int mMaxTranslateX;
    private int mMaxTranslateY;

    private int mNumTextColor;

    private int mNumMaxTranslateX;
    private float mNumMaxTranslateY;


    private int mMaxScrollSize;
    private ArgbEvaluator evaluator;
    private int numCountRadius;
    private int mNumMaxScaleSize;


    public IconAppbarViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read from the same dimension resource as tagTextSize in init.
        mimHeigth = getResources().getDimensionPixelSize(R.dimen.action_bar) ;
        init(context);
    }

    private void init(final Context context) {
        tagTextSize = getResources().getDimensionPixelSize(R.dimen.action_bar);
        addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The icon is null when the first child was not a collapsing layout or has no view
                // tagged "icon", so the animation is skipped.
                if (mIcon == null)
                    return;
                // Recomputed on every callback from the current widths: half of
                // DimensionKit.getDisplayWidth minus half the combined icon and count widths.
                mActionBarSize = (DimensionKit.getDisplayWidth(context) / 2) - (mIcon.getMeasuredWidth() + mNumCount.getMeasuredWidth()) / 2;
                // Captures the starting geometry only once, and only after the count has a
                // measured width; while mInitRadius stays 0 the capture is retried on later
                // callbacks.
                if (mInitRadius == 0 && mNumCount.getMeasuredWidth() != 0) {
                    evaluator = new ArgbEvaluator();
                    mInitRadius = mIcon.getMeasuredWidth();
                    mNumWidth = mNumCount.getMeasuredWidth();
                    textSize = px2sp(context,mNumCount.getTextSize());
                    mInitX = (int) mIcon.getX();
                    mNumInitX = (int) mNumCount.getX();
                    mInitY = (int) mIcon.getY();
                    mMaxScaleSize = mInitRadius - mActionBarSize;
                    // The amount in sp the count text shrinks by at full collapse; for example,
                    // 20sp minus 14sp gives 6.
                    translateTextSize = textSize - px2sp(context,tagTextSize);
                    allowTranslateY = mCollapseLayout.getHeight() - mNumCount.getBottom();
                    mMaxTranslateY = mCollapseLayout.getHeight() - (mIcon.getBottom()) - (mToolbar.getHeight() / 2 - mIcon.getHeight() / 2);
                    mNumMaxTranslateX = mNumInitX - mActionBarSize - mIcon.getMeasuredWidth();
                    mNumMaxTranslateY = allowTranslateY - ((mToolbar.getHeight() / 2 - mNumCount.getHeight() / 2));
                    mMaxScrollSize = appBarLayout.getTotalScrollRange();
                }
                // Guards the division below against a zero scroll range, for example when nothing
                // in the bar can scroll.
                if (mMaxScrollSize == 0) {
                    return;
                }
                //计算X轴移动的距离
                mMaxTranslateX = mInitX - mActionBarSize;
                // AppBarLayout reports offsets from 0 down to minus the total scroll range, so an
                // offset of -150 with a range of 300 gives 0.5.
                float percentage = Math.abs(verticalOffset * 1f / mMaxScrollSize);
                scaleChild(percentage);
                translateChild(percentage);
                changeBackGroup(percentage);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is expected to be a CollapsingToolbarLayout holding the tagged views.
        mCollapseLayout = (CollapsingToolbarLayout) getChildAt(0);
        if (mCollapseLayout != null) {
            mIcon = (TextView) mCollapseLayout.findViewWithTag("icon");
            mToolbar = (Toolbar) mCollapseLayout.findViewWithTag("toolbar");
            mNumCount = (TextView) mCollapseLayout.findViewWithTag("num");
            //for change num  textColor
            mNumTextColor = mNumCount.getCurrentTextColor();
        }
    }


    private void scaleChild(float percentage) {
        // TextView.setTextSize(float) takes sp, so at 0.5 with textSize 20 and translateTextSize 6
        // this sets 17sp; at full collapse it reaches the tag size.
        mNumCount.setTextSize(textSize - translateTextSize * percentage);
    }

    private void translateChild(float percentage) {
        final int tempWidth = mNumWidth;

        int scaleWidth =  mNumCount.getMeasuredWidth()/2;

        // Moves the icon left by its full distance plus 20 px at full collapse, scaled linearly by
        // the fraction.
        ViewCompat.setTranslationX(mIcon, -(20 + mMaxTranslateX) * percentage);
        ViewCompat.setPivotY(mIcon, mIcon.getHeight());
        ViewCompat.setTranslationY(mIcon, mMaxTranslateY * percentage);

        ViewCompat.setPivotY(mNumCount, mNumCount.getHeight());
        ViewCompat.setTranslationX(mNumCount, -(0 + mNumMaxTranslateX) * percentage);
        ViewCompat.setTranslationY(mNumCount, mNumMaxTranslateY * percentage);
    }

    private void changeBackGroup(float percentage) {
        // Blends the count color from its inflated color toward black; a stored color of 0 is
        // replaced by a fixed constant.
        Integer numColor = (Integer) evaluator.evaluate(percentage, mNumTextColor == 0 ? 0xFFFFB81B : mNumTextColor, Color.BLACK);
        Integer iconColor = (Integer) evaluator.evaluate(percentage, 0XFFFFFFFF, Color.BLACK);
        mIcon.setTextColor(iconColor);
        mNumCount.setTextColor(numColor);
    }


    private static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest; 42 px at scaledDensity 3 gives 14.5,
        // which becomes 14.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
