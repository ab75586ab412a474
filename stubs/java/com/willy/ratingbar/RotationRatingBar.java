/*
 * Stand-in for SimpleRatingBar (com.willy.ratingbar): not the real library.
 * The rating bar whose stars turn once as they fill.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class RotationRatingBar extends BaseRatingBar {

    public RotationRatingBar(Context context) {
        super(context);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRating(float rating) {
        float old = getRating();
        super.setRating(rating);
        for (int i = (int) old; i < Math.round(getRating()) && i < getChildCount(); i++) {
            getChildAt(i).setRotation(-90);
            getChildAt(i).animate().rotation(0).setDuration(300).start();
        }
    }
}
