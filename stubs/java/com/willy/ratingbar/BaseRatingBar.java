/*
 * Stand-in for SimpleRatingBar (com.willy.ratingbar): not the real library.
 * A row of five stars; touching or dragging across it sets the rating in whole stars and tells
 * the OnRatingChangeListener, unless setTouchable(false). The star images come from the layout's
 * srb_drawableFilled / srb_drawableEmpty attributes, else the platform's star icons.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;

    private float mRating;
    private boolean mIsTouchable = true;
    private Drawable mFilledDrawable;
    private Drawable mEmptyDrawable;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            mFilledDrawable = readDrawable(context, attrs, "srb_drawableFilled");
            mEmptyDrawable = readDrawable(context, attrs, "srb_drawableEmpty");
        }
        if (mFilledDrawable == null) {
            mFilledDrawable = context.getResources().getDrawable(android.R.drawable.btn_star_big_on);
        }
        if (mEmptyDrawable == null) {
            mEmptyDrawable = context.getResources().getDrawable(android.R.drawable.btn_star_big_off);
        }
        for (int i = 0; i < NUM_STARS; i++) {
            ImageView star = new ImageView(context);
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        updateStars();
    }

    /** Reads one of the app's drawable attributes, looked up by name so no R class is needed. */
    private static Drawable readDrawable(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attr == 0) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
        Drawable drawable = array.getDrawable(0);
        array.recycle();
        return drawable;
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < Math.round(mRating) ? mFilledDrawable : mEmptyDrawable);
        }
    }

    public void setRating(float rating) {
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        updateStars();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating);
        }
    }

    public float getRating() {
        return mRating;
    }

    public void setTouchable(boolean touchable) {
        mIsTouchable = touchable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsTouchable || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                if (width > 0) {
                    float x = event.getX() - getPaddingLeft();
                    setRating((float) Math.ceil(x * NUM_STARS / width));
                }
                return true;
            default:
                return true;
        }
    }
}
