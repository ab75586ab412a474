package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldedor.app.decor.R;

/**
 * A row of five stars showing a score. With half stars a score of 3.5 shows three full stars and
 * a half one; without, the score is rounded. While clickable, tapping a star sets the score to
 * its place (1 to 5) and tells the listener.
 */
public class TogoRatingBarLayout extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private OnRatingListener mOnRatingListener;

    public TogoRatingBarLayout(Context context) {
        this(context, null);
    }

    public TogoRatingBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int rating = i + 1;
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = gap;
            star.setLayoutParams(params);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClickable()) {
                        return;
                    }
                    setStar(rating, false);
                    if (mOnRatingListener != null) {
                        mOnRatingListener.onRating(TogoRatingBarLayout.this, rating);
                    }
                }
            });
            addView(star);
        }
        setStar(0, false);
    }

    public void setStar(int star, boolean halfStar) {
        setStar((double) star, halfStar);
    }

    public void setStar(double star, boolean halfStar) {
        double shown = halfStar ? Math.floor(star * 2) / 2 : Math.round(star);
        for (int i = 0; i < STAR_COUNT; i++) {
            int res;
            if (shown >= i + 1) {
                res = R.drawable.ic_rating_star_full;
            } else if (shown > i) {
                res = R.drawable.ic_rating_star_half;
            } else {
                res = R.drawable.ic_rating_star_empty;
            }
            ((ImageView) getChildAt(i)).setImageResource(res);
        }
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        mOnRatingListener = onRatingListener;
    }

    public interface OnRatingListener {
        void onRating(Object object, int ratingScore);
    }
}
