/*
 * Inflates a fixed item layout into this frame and offers setters that fill its icon and its
 * right-hand text view, hiding either view when given empty input. All three constructors chain
 * down to the one that inflates, so both view fields are bound before any setter can be called.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedor.app.decor.R;

@Deprecated
public class AboutLayout extends FrameLayout {

    private TextView tvRight;
    private ImageView imgLeft;

    public AboutLayout(Context context) {
        this(context, null);
    }

    public AboutLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.list_item_about, this);
        imgLeft = findViewById(R.id.list_item_about_icon);
        tvRight = findViewById(R.id.list_item_about_tv_right);
    }

    /**
     * Writes to the right-hand text view; null or empty text collapses it with GONE rather than
     * showing a blank line.
     */
    public void setLeftText(String tv) {
        if (!TextUtils.isEmpty(tv)) {
            tvRight.setText(tv);
            tvRight.setVisibility(VISIBLE);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * A resource id of 0 is taken as no image and collapses the icon instead of loading anything.
     */
    public void setLeftImageResource(int resId) {
        if (resId != 0) {
            imgLeft.setVisibility(VISIBLE);
            imgLeft.setImageResource(resId);
        } else {
            imgLeft.setVisibility(GONE);
        }
    }

    /**
     * A null drawable collapses the icon, matching the 0 case of setLeftImageResource.
     */
    public void setLeftImageDrawable(Drawable drawable) {
        if (drawable != null) {
            imgLeft.setVisibility(VISIBLE);
            imgLeft.setImageDrawable(drawable);
        } else {
            imgLeft.setVisibility(GONE);
        }
    }


}
