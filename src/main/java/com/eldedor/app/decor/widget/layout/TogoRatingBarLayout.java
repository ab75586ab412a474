package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Row of five stars showing a score out of five. Scores are shown in whole stars, or with a
 * half star when asked for. A row given a rating listener rates: tapping a star sets the score and
 * tells the listener, until setClickable(false) makes it read-only (setClickable(true) rates again).
 */
public class TogoRatingBarLayout extends LinearLayout {

    public interface OnRatingListener {
        /**
         * @param o      the rating bar
         * @param rating the star tapped, 1 to 5
         */
        void onRating(Object o, int rating);
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_FULL = Color.parseColor("#FF9A33");
    private static final int COLOR_HALF = Color.parseColor("#FFCC99");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    private OnRatingListener mOnRatingListener;
    private double mStar;
    private boolean mRates = true;

    public TogoRatingBarLayout(Context context) {
        this(context, null);
    }

    public TogoRatingBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int rating = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(14);
            star.setTextColor(COLOR_EMPTY);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRatingListener == null || !mRates) {
                        return;
                    }
                    setStar(rating, false);
                    mOnRatingListener.onRating(TogoRatingBarLayout.this, rating);
                }
            });
            addView(star);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        mRates = clickable;
    }

    public void setOnRatingListener(OnRatingListener listener) {
        mOnRatingListener = listener;
    }

    /**
     * @param star     score from 0 to 5
     * @param showHalf when true a remainder of a half or more shows as a half star; otherwise the
     *                 score is rounded down to whole stars
     */
    public void setStar(double star, boolean showHalf) {
        mStar = star;
        int full = (int) Math.floor(star);
        boolean half = showHalf && star - full >= 0.5;
        for (int i = 0; i < STAR_COUNT; i++) {
            int color = i < full ? COLOR_FULL : (i == full && half ? COLOR_HALF : COLOR_EMPTY);
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public double getStar() {
        return mStar;
    }
}
