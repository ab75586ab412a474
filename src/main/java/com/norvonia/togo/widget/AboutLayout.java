/*
 * Inflates a fixed row layout into itself and offers setters that show or hide its icon and its
 * text. Every constructor leads to the three-argument one, which inflates once, so both child
 * views are bound before any setter runs. Each setter hides its view when given empty input
 * instead of clearing it.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvonia.togo.R;

public class AboutLayout extends FrameLayout {

    private TextView tvRight;
    private ImageView imgLeft;

    public AboutLayout(@NonNull Context context) {
        this(context, null);
    }

    public AboutLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the row directly; the ids are looked up afterwards,
     * so both must exist in that layout.
     */
    private void initView(Context context) {
        inflate(context, R.layout.list_item_about,this);
        imgLeft = (ImageView)findViewById(R.id.list_item_about_icon);
        tvRight = (TextView)findViewById(R.id.list_item_about_tv_right);
    }

    /**
     * Writes content into tvRight; null or empty text hides the view and leaves its old text in
     * place.
     */
    public void setLeftText(String content){
        if(!TextUtils.isEmpty(content)){
            tvRight.setText(content);
            tvRight.setVisibility(VISIBLE);
        }else{
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * A resource id of 0 counts as no image and hides the icon, keeping whatever drawable it had.
     */
    public void setLeftImageResource(@DrawableRes int resId){
        if(resId != 0){
            imgLeft.setVisibility(VISIBLE);
            imgLeft.setImageResource(resId);
        }else{
            imgLeft.setVisibility(GONE);
        }
    }

    public void setLeftImageDrawable(Drawable drawable){
        if(drawable != null){
            imgLeft.setVisibility(VISIBLE);
            imgLeft.setImageDrawable(drawable);
        }else{
            imgLeft.setVisibility(GONE);
        }
    }
}
