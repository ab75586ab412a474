/*
 * A text view that holds a checked flag and shows it as the state_checked drawable state, so
 * state-list drawables and colours follow it. setChecked and toggle change the flag, and
 * refreshDrawableState makes the view rebuild its state through onCreateDrawableState.
 */
package com.pelredex.eldedor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that can be checked, e.g. the like and collect toggles; its drawables follow the
 * checked state.
 */
public class TGTextView extends AppCompatTextView implements Checkable {

    /**
     * Merged into the drawable state only while checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    public TGTextView(Context context) {
        this(context, null);
    }

    public TGTextView(Context context, AttributeSet attrs) {
        // Using textViewStyle keeps the default TextView look for views made from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only when the flag really changes.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot leaves room for state_checked when mergeDrawableStates adds it.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
