/*
 * Custom view that inflates an image above a text label and fills both from XML attributes: a
 * drawable, a string and a text color.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldedor.app.decor.R;

public class ImageAndTextView extends FrameLayout {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#444444");
    private static final int DEFAULT_TEXT = 0;
    private static final int DEFAULT_IMAGE = 0;
    private Drawable topImg;
    private String bottomText;
    private ImageView topImgView;
    private TextView bottomTextView;
    private int bottomTextColor;

    public ImageAndTextView(Context context) {
        this(context, null);
    }

    public ImageAndTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ImageAndTextViewItem);
        // Attributes are read by position in the ImageAndTextViewItem styleable array. Index 0
        // gives the drawable, 1 the text and 2 the color, which falls back to #444444 when absent.
        topImg = typedArray.getDrawable(DEFAULT_IMAGE);
        bottomText = typedArray.getString(1);
        bottomTextColor = typedArray.getColor(2,DEFAULT_TEXT_COLOR);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        inflate(getContext(), com.norvonia.togo.R.layout.view_image_and_text, this);
        topImgView = findView(com.norvonia.togo.R.id.top_img);
        bottomTextView = findView(com.norvonia.togo.R.id.bottom_text);
        topImgView.setImageDrawable(topImg);
        bottomTextView.setText(bottomText);
        bottomTextView.setTextColor(bottomTextColor);
    }

    /**
     * Generic wrapper so callers can assign the result to any View subtype without a cast. A
     * mismatched type fails with ClassCastException at the assignment.
     */
    private <T extends View> T findView(int id){
        return super.findViewById(id);
    }

}
