/*
 * A single activity tile whose layout variant is chosen once, at construction, from a category
 * attribute (0 to 4), with the title colour also read from attributes. After inflating, init binds
 * the title, two description lines and bottom image by the same ids in every variant, caps the
 * title at six characters and shrinks text on screens of density 2 or less. The parent fills it
 * through the setters, which turn null text into empty strings and ignore null or zero image
 * inputs.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.util.DisplayUtils;

/**
 * 为活动专区定制的view
 */

public class ActivityAreaLayoutItem extends FrameLayout {

    private static final String TAG = ActivityAreaLayoutItem.class.getSimpleName();

    private TextView tvTitle;

    private TextView tvDes1;

    private TextView tvDes2;

    private ImageView imgBottom;

    private ImageView imgHeader;

    /**
     * Layout variant from the first styleable attribute; values 0 to 4 each pick one layout.
     */
    private int category;

    /**
     * Title colour from the second attribute, black when unset; setTitleColor resets it to black
     * only for an empty colour string.
     */
    private int colorTitle;

    private static final int DEFAULT_CATEGORY = 0;

    /**
     * In order these select layouts 1_2, 2_1, 1_1, 2_2 and 3_3; DEFAULT_CATEGORY equals
     * CATEGORY_ONE.
     */
    private static final int CATEGORY_ONE = 0;
    private static final int CATEGORY_TWO = 1;
    private static final int CATEGORY_THREE = 2;
    private static final int CATEGORY_FOUR = 3;
    private static final int CATEGORY_FIVE = 4;

    private static final int DEFAULT_TEXT_COLOR = Color.BLACK;

    public ActivityAreaLayoutItem(@NonNull Context context) {
        this(context, null);
    }

    public ActivityAreaLayoutItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActivityAreaLayoutItem);
        category = typedArray.getInteger(0, DEFAULT_CATEGORY);
        colorTitle = typedArray.getColor(1, DEFAULT_TEXT_COLOR);

        typedArray.recycle();

        init();
    }

    private void init(){
        switch (category){
            case CATEGORY_ONE:
                inflate(getContext(), com.norvonia.togo.R.layout.list_item_activity_area_item_1_2, this);
                break;
            case CATEGORY_TWO:
                inflate(getContext(), com.norvonia.togo.R.layout.list_item_activity_area_item_2_1, this);
                break;
            case CATEGORY_THREE:
                inflate(getContext(), com.norvonia.togo.R.layout.list_item_activity_area_item_1_1, this);
                break;
            case CATEGORY_FOUR:
                inflate(getContext(), com.norvonia.togo.R.layout.list_item_activity_area_item_2_2, this);
                break;
            case CATEGORY_FIVE:
                inflate(getContext(), com.norvonia.togo.R.layout.list_item_activity_area_item_3_3, this);
                break;
        }
        tvTitle = (TextView)findViewById(com.norvonia.togo.R.id.list_item_activity_area_item_tv_title);
        // The attribute colour is applied now, and later setTitleColor calls replace it.
        tvTitle.setTextColor(colorTitle);
        // TextView runs its filters on setText too, so a title like "ABCDEFGHI" is shown as
        // "ABCDEF".
        tvTitle.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        imgBottom = (ImageView)findViewById(com.norvonia.togo.R.id.list_item_activity_area_item_img_bottom);
        tvDes1 = (TextView)findViewById(com.norvonia.togo.R.id.list_item_activity_area_item_tv_des1);
        tvDes2 = (TextView)findViewById(com.norvonia.togo.R.id.list_item_activity_area_item_tv_des2);
        // On density 2 or below the title drops to 14sp and both description lines to 12sp,
        // overriding the sizes from the inflated layout.
        if(DisplayUtils.getDensity(getContext()) <= 2){
            Log.e(TAG, "Density:" + DisplayUtils.getDensity(getContext()));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvDes1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvDes2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    public void setTitle(CharSequence title){
        title = title == null ? "" : title;
        tvTitle.setText(title);
    }

    public void setTitleColor(String color){
        // An empty or null colour falls back to black and also resets colorTitle.
        if(TextUtils.isEmpty(color)){
            colorTitle = DEFAULT_TEXT_COLOR;
            tvTitle.setTextColor(colorTitle);
            return;
        }

        // Color.parseColor takes forms like "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives red; a
        // string it cannot parse throws IllegalArgumentException.
        tvTitle.setTextColor(Color.parseColor(color));
    }

    public void setDes(String des1, String des2){
        // Each line is set on its own, so passing a text and null fills the first line and empties
        // the second.
        des1 = des1 == null ? "" : des1;
        des2 = des2 == null ? "" : des2;
        tvDes1.setText(des1);
        tvDes2.setText(des2);
    }

    public void setBottomImageResource(@DrawableRes int resId){
        // A zero id is ignored and the current image is kept.
        if(resId != 0){
            Drawable drawable = getContext().getResources().getDrawable(resId);
            setBottomImageDrawable(drawable);
        }
    }

    public void setBottomImageDrawable(Drawable drawable){
        if(drawable != null){
            imgBottom.setImageDrawable(drawable);
        }
    }

    public void setBottomImageUrl(String url){
        // A null URL leaves the previous image; otherwise Glide loads asynchronously into
        // imgBottom and keeps the decoded resource in its disk cache.
        if(url != null){
            GlideApp.with(getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgBottom);
        }
    }

    public void setHeaderImageResource(@DrawableRes int resId){
        // A zero id is ignored; otherwise the drawable is handed to setHeaderImageDrawable.
        if(resId != 0){
            Drawable drawable = getContext().getResources().getDrawable(resId);
            setHeaderImageDrawable(drawable);
        }
    }

    public void setHeaderImageDrawable(Drawable drawable){
    }

    public void setHeaderImageUrl(String url){
        requestLayout();
    }

}
