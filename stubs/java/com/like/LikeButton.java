/*
 * Stand-in for the LikeButton library (com.like): not the real library.
 * An icon that toggles between liked and not liked when tapped and tells its OnLikeListener;
 * setLiked changes the state without calling the listener. The icons come from the layout's
 * like_drawable / unlike_drawable attributes, else the platform's star icons.
 */
package com.like;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LikeButton extends FrameLayout implements View.OnClickListener {

    private final ImageView icon;
    private Drawable likeDrawable;
    private Drawable unLikeDrawable;
    private OnLikeListener likeListener;
    private boolean isChecked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (attrs != null) {
            likeDrawable = readDrawable(context, attrs, "like_drawable");
            unLikeDrawable = readDrawable(context, attrs, "unlike_drawable");
        }
        if (likeDrawable == null) {
            likeDrawable = context.getResources().getDrawable(android.R.drawable.btn_star_big_on);
        }
        if (unLikeDrawable == null) {
            unLikeDrawable = context.getResources().getDrawable(android.R.drawable.btn_star_big_off);
        }
        setOnClickListener(this);
        setLiked(false);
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

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        setLiked(!isChecked);
        if (likeListener != null) {
            if (isChecked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(Boolean status) {
        isChecked = status != null && status;
        icon.setImageDrawable(isChecked ? likeDrawable : unLikeDrawable);
    }
}
