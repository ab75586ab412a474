/*
 * Interpolator that traces one full sine wave as progress goes from 0 to 1.
 */
package com.eldedor.app.core.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {

    public SpringInterpolator() {
    }

    public SpringInterpolator(Context context, AttributeSet attributeSet) {
    }

    @Override
    public float getInterpolation(float input) {
        // Input 0.25 maps to 1, 0.75 maps to -1, and 1 comes back to about 0.
        return (float) Math.sin(2 * input * Math.PI);
    }
}
