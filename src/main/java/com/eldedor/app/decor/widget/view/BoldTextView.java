/*
 * Switches the text view to the bold default typeface when it is built, but only if the typeface
 * resolved from attributes and styles is still the plain default; any other typeface is kept.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Typeface.DEFAULT.equals(getTypeface())) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}
