/*
 * A FrameLayout subclass with no behaviour of its own. Its three constructors chain to the
 * three-argument one, passing null attributes and a zero default style attribute, so every path
 * reaches the same superclass constructor.
 */
package com.eldedor.app.decor.page.personaldata.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GridItem extends FrameLayout {

    public GridItem(@NonNull Context context) {
        this(context, null);
    }

    public GridItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
