package com.eldedor.app.decor.widget.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's image view of a fixed width-to-height ratio, as its layouts and list items name it.
 */
public class AspectRatioImageView extends com.pelredex.eldedor.ui.widget.AspectRatioImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
